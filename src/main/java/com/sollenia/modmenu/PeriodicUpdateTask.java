/*
 * Runnable that calls FloatingModMenuService.update and then posts itself again on the same
 * handler. Once first posted, it keeps repeating until it is removed from that handler.
 */
package com.sollenia.modmenu;

import android.os.Handler;

public class PeriodicUpdateTask implements Runnable {
    public final FloatingModMenuService service;

    public final Handler handler;

    public PeriodicUpdateTask(FloatingModMenuService service, Handler handler) {
        super();
        this.service = service;
        this.handler = handler;

    }

    public FloatingModMenuService getService() {
        return this.service;
    }

    public Handler getHandler() {
        return this.handler;
    }

    @Override
    public void run() {
        FloatingModMenuService.update(getService());
        // Reschedule itself once per second
        getHandler().postDelayed(this, 1000);
    }
}
