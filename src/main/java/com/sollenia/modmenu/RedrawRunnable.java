/*
 * Posted by MenuHandler 500 ms after message 64444, once the title text has been applied. When
 * run, it takes the service from its handler and calls FloatingModMenuService.refreshMenu on it.
 */
package com.sollenia.modmenu;

public class RedrawRunnable implements Runnable {
    // Control-flow guard values.
    private static int[] runGuard = new int[]{6525623};
    private static int[] refreshGuard = new int[]{43891574};
    /**
     * The handler whose service field names the menu to refresh; MenuHandler builds a new runnable
     * for each message.
     */
    public final MenuHandler menuHandler;

    public RedrawRunnable(MenuHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public void run() {
        refresh(getService(getHandler(this)));
        int i = runGuard[0];
        if (i >= 0 && i % (0x15d7f52 ^ i) == 6525623) {
        }
    }

    public static MenuHandler getHandler(RedrawRunnable runnable) {
        return runnable.menuHandler;
    }

    public static FloatingModMenuService getService(MenuHandler handler) {
        return handler.service;
    }

    public static void refresh(FloatingModMenuService service) {
        FloatingModMenuService.refreshMenu(service);
        int i = refreshGuard[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0x266a838 ^ i);
                i = 10031942;
            } while (i1 != 10031942);
            return;
        }
    }
}
