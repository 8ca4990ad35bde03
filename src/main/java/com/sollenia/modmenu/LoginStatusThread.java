package com.sollenia.modmenu;

import android.os.Handler;
import android.os.Message;

/**
 * Polls LoginActivity.loginState every 50 ms and reports state changes to the service's handler.
 */
public class LoginStatusThread extends Thread {
    static int ogn(Enum rs) { return rs.ordinal(); }
    static Message msg() { return new Message(); }
    static boolean smn(Handler r, Message message) { return r.sendMessage(message); }
    static boolean markLoggedIn(FloatingModMenuService ss, boolean b) {
        return FloatingModMenuService.setLoggedIn(ss, b);
    }

    public final FloatingModMenuService service;

    public LoginStatusThread(FloatingModMenuService service) {
        this.service = service;
    }

    public FloatingModMenuService getService() {
        return this.service;
    }

    @Override
    public void run() {
        super.run();

        // Poll the login state until it reaches state 1
        while (true) {
            try {
                int ordinal = ogn(LoginActivity.loginState);
                // When the ordinal is 1, the service is marked logged in before message 17 is
                // sent. The handler therefore sees the flag already set.
                if (ordinal == 1) {
                    markLoggedIn(
                            getService(), // this.service
                            true
                    );

                    FloatingModMenuService rs = getService(); // this.service

                    // This reuses the service's own Message instance rather than creating a new
                    // one.
                    Message msg = rs.message;
                    msg.what = 17;
                    smn(rs.handler, msg);
                    break;
                }
                if (ordinal == 2) {
                    Message msg = msg();
                    msg.what = 34;
                    smn(getService().handler, msg);
                }
                // The loop exits when the ordinal is 1, or when the thread is interrupted, as the
                // service does when it is destroyed.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }
}
