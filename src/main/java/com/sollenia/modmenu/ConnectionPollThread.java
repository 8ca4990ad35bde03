/*
 * Polls a FloatingModMenuService on a background thread every 50 ms and, once the service reports
 * a page, title or subtitle, posts one message code to the service's handler so the follow-up work
 * runs on that handler's thread. The thread shares only the service reference. It reads the state
 * and the handler through getService on each pass, and ends after sending one message or when the
 * service reports it is stopped.
 */
package com.sollenia.modmenu;

import android.os.Handler;
import android.os.Message;

public class ConnectionPollThread extends Thread {
    static Message newMessage() {
        return new Message();
    }

    static boolean sendMessage(Handler handler, Message message) {
        return handler.sendMessage(message);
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
                // This is checked first on every pass, so a stopped service ends the thread
                // without sending any code.
                if (FloatingModMenuService.isStopped(getService())) break;
                // Order matters: a page wins over a title, and a title wins over a subtitle.
                // Only the first true check sends its code (64443, 64444 or 64439).
                if (getService().hasPage()) {
                    Message msg = newMessage();
                    msg.what = 64443;
                    sendMessage(getService().handler, msg);
                    break;
                }
                if (getService().hasTitle()) {
                    Message msg = newMessage();
                    msg.what = 64444;
                    sendMessage(getService().handler, msg);
                    break;
                }
                if (FloatingModMenuService.hasSubtitle(getService())) {
                    Message msg = newMessage();
                    msg.what = 64439;
                    sendMessage(getService().handler, msg);
                    break;
                }
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
