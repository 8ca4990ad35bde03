package com.sollenia.modmenu;

import android.os.Handler;
import android.os.Message;

/**
 * Polls LoginActivity.loginState every 50 ms and reports state changes to the service's handler.
 */
public class LoginStatusThread extends Thread {
    static int ordinalOf(Enum state) { return state.ordinal(); }
    static Message newMessage() { return new Message(); }
    static boolean sendMessage(Handler handler, Message message) { return handler.sendMessage(message); }
    static boolean markLoggedIn(FloatingModMenuService service, boolean loggedIn) {
        return FloatingModMenuService.setLoggedIn(service, loggedIn);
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

        // Poll the login state until the user is logged in
        while (true) {
            try {
                int ordinal = ordinalOf(LoginActivity.loginState);
                // On log-in, the service is marked logged in before message 17 is sent. The
                // handler therefore sees the flag already set.
                if (ordinal == LoginActivity.LoginState.LOGGED_IN.ordinal()) {
                    markLoggedIn(getService(), true);

                    FloatingModMenuService service = getService();

                    // This reuses the service's own Message instance rather than creating a new
                    // one.
                    Message msg = service.message;
                    msg.what = 17;
                    sendMessage(service.handler, msg);
                    break;
                }
                if (ordinal == LoginActivity.LoginState.REFUSED.ordinal()) {
                    Message msg = newMessage();
                    msg.what = 34;
                    sendMessage(getService().handler, msg);
                }
                // The loop exits on log-in, or when the thread is interrupted, as the
                // service does when it is destroyed.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
                break;
            }
        }
    }
}
