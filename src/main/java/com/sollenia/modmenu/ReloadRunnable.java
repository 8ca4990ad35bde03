/*
 * Posted by MenuHandler 500 ms after message 64439, once the subtitle text has been applied. When
 * run, it takes the handler's service and calls FloatingModMenuService.refreshMenu on it, the same
 * call the other two runnables make.
 */
package com.sollenia.modmenu;

public class ReloadRunnable implements Runnable {
    // Control-flow guard values.
    private static int[] refreshGuard = new int[]{99905258};
    private static int[] runGuard = new int[]{95024789};
    /**
     * The handler whose service field names the menu to refresh; a new instance is built per
     * message, so no state is shared between runs.
     */
    public final MenuHandler menuHandler;

    public ReloadRunnable(MenuHandler menuHandler) {
        this.menuHandler = menuHandler;
    }

    @Override
    public void run() {
        refresh(getService(getHandler(this)));
        int i = runGuard[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x576ed1a ^ i);
                i = 7295291;
            } while (i1 != 7295291);
            return;
        }
    }

    public static MenuHandler getHandler(ReloadRunnable runnable) {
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
                i1 = i % (0x52a491 ^ i);
                i = 5088367;
            } while (i1 != 5088367);
            return;
        }
    }
}
