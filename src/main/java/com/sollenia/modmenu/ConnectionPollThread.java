package com.sollenia.modmenu;

import android.os.Handler;
import android.os.Message;

/**
 * Polls the service every 50 ms until the service stops or one check succeeds. It then sends one
 * message and ends.
 */
public class ConnectionPollThread extends Thread {
    static Message msg() {
        return new Message();
    }

    static boolean smn(Handler r, Message message) {
        return r.sendMessage(message);
    }

    public final FloatingModMenuService service;

    public ConnectionPollThread(FloatingModMenuService service) {
        this.service = service;
    }

    public FloatingModMenuService getService() {
        return this.service;
    }

    @Override
    public void run() {
        super.run();
        while (true) {
            try {
                // This is checked first, so a stopped service ends the thread without sending any
                // message.
                if (FloatingModMenuService.isStopped(getService())) break;
                // Order matters: checkPrimary wins over cnnn, and cnnn wins over checkSecondary.
                // Only the first true check sends its code (64443, 64444 or 64439).
                if (getService().checkPrimary()) {
                    Message msg = msg();
                    msg.what = 64443;
                    smn(getService().handler, msg);
                    break;
                }
                if (getService().cnnn()) {
                    Message msg = msg();
                    msg.what = 64444;
                    smn(getService().handler, msg);
                    break;
                }
                if (FloatingModMenuService.checkSecondary(getService())) {
                    Message msg = msg();
                    msg.what = 64439;
                    smn(getService().handler, msg);
                    break;
                }
                // An interruption is printed and polling continues.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
