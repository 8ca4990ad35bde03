/*
 * Posted by MenuHandler 500 ms after message 64443, once the current page text has been applied.
 * When run, it takes the handler's service and calls FloatingModMenuService.refreshMenu on it.
 */
package com.sollenia.modmenu;

public class RefreshRunnable implements Runnable {
    /**
     * Set once by the constructor; only its service field is read.
     */
    public final MenuHandler menuHandler;
    // Control-flow guard values.
    private static int[] refreshGuard = new int[]{6557152};
    private static int[] runGuard = new int[]{43160430};
    public RefreshRunnable(MenuHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public void run() {
        refresh(getService(getHandler(this)));
        int i = runGuard[0];
        if (i >= 0) {
            while (i % (0x195fa4a ^ i) <= 0) {
            }
        }
    }

    public static void refresh(FloatingModMenuService service) {
        int i;
        do {
            FloatingModMenuService.refreshMenu(service);
            i = refreshGuard[0];
        } while (i >= 0 && i % (0x247a01d ^ i) == 0);
    }

    public static MenuHandler getHandler(RefreshRunnable runnable) {
        return runnable.menuHandler;
    }

    public static FloatingModMenuService getService(MenuHandler handler) {
        return handler.service;
    }
}
