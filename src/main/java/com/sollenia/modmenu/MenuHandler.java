/*
 * Turns numeric message codes into changes on the floating menu owned by a FloatingModMenuService.
 * Codes 17 and 34 swap which of the service's two layouts is visible. Code 17 shows listLayout in
 * place of topLayout, but only when the service reports canExpand, and code 34 does the reverse.
 * Codes 64439, 64443 and 64444 each push fresh text into the menu at once through updateMenu. Each
 * then schedules one of three runnables that calls refreshMenu on the same service half a second
 * later. Every helper reads the single service reference passed to the constructor, so the handler
 * holds no other state.
 */
package com.sollenia.modmenu;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Messages are handled on the looper this handler is bound to. The Handler objects created inside
 * handleMessage use no Looper argument, so they attach to that same thread.
 */
public class MenuHandler extends Handler {
    // Control-flow guard values.
    private static int[] applyMenuGuard = new int[]{24578526};
    private static int[] handleGuards = new int[]{99939300, 53578206, 39533732, 39746356, 14037679, 69031057, 23808402, 71771340, 3524356, 42142193, 83277120};
    private static int[] topVisibilityGuard = new int[]{32501887};
    private static int[] listHideGuard = new int[]{18511528};
    private static int[] applySubtitleGuard = new int[]{24004480};
    private static int[] topLoopGuard = new int[]{79460842};
    private static int[] applyTitleGuard = new int[]{4110543};
    private static int[] listVisibilityGuard = new int[]{2836273};
    /**
     * The one service whose layouts and text this handler changes. It is set once in the
     * constructor and read by every serviceFor helper, so all cases act on the same instance.
     */
    public final FloatingModMenuService service;

    public MenuHandler(FloatingModMenuService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        int i;
        do {
            super.handleMessage(message);
            int i1 = handleGuards[0];
            if (i1 >= 0) {
                while ((i1 & (0x5e512da ^ i1)) <= 0) {
                }
            }
            // Unknown codes reach default and do nothing. Only case 34 breaks out of the switch;
            // every other case returns directly.
            switch (message.what) {
                case 17: {
                    // Only when canExpand is true is the top layout hidden and the list shown.
                    // Otherwise nothing changes.
                    if (isExpandable(serviceForCheck(this))) {
                        // GONE rather than INVISIBLE, so the hidden layout also gives up its space
                        // in the parent.
                        setTopLayoutVisibility(getTopLayout(serviceForHide(this)), View.GONE);
                        int i3 = handleGuards[9];
                        if (i3 >= 0 && i3 % (0x482d7bf ^ i3) == 42142193) {
                        }
                        setListVisibility(getListLayout(serviceForList(this)), View.VISIBLE);
                        int i4 = handleGuards[10];
                        if (i4 >= 0 && i4 % (0x15c888a ^ i4) == 83277120) {
                        }
                    }
                    return;
                }
                case 34:
                    // Unlike case 17, this does not check canExpand, so the top layout is shown
                    // whatever the service reports.
                    setTopLayoutVisibilityLoop(getTopLayoutToShow(serviceForTopBar(this)), View.VISIBLE);
                    i = handleGuards[1];
                    break;
                case 64439: {
                    // A new Handler is built for every such message and is not kept once the
                    // runnable has been posted.
                    Handler handler = newHandlerC();
                    // The subtitle update below runs first, during this call, and refreshMenu
                    // follows about 500 ms later.
                    handler.postDelayed(newReloadRunnable(this), 500L);
                    int i3 = handleGuards[7];
                    if (i3 >= 0) {
                        while ((i3 & (0x42bf235 ^ i3)) <= 0) {
                        }
                    }
                    FloatingModMenuService reloadService = serviceForReload(this);
                    // The subtitle is read when the message is handled, not when ReloadRunnable
                    // later runs.
                    applyMenuSubtitle(reloadService, getCurrentSubtitle(reloadService), true);
                    int i4 = handleGuards[8];
                    if (i4 >= 0) {
                        int i5;
                        do {
                            i5 = i4 & (0x1443d1c ^ i4);
                            i4 = 3260928;
                        } while (i5 != 3260928);
                        return;
                    }
                    return;
                }
                case 64443: {
                    Handler handler2 = newHandlerA();
                    // Same pattern as 64439: RefreshRunnable does the delayed refreshMenu.
                    handler2.postDelayed(newRefreshRunnable(this), 500L);
                    int i3 = handleGuards[3];
                    if (i3 >= 0 && i3 % (0x1f8d0c8 ^ i3) == 39746356) {
                    }
                    FloatingModMenuService refreshService = serviceForRefresh(this);
                    // The current page text is applied at once, with the same true flag the other
                    // two cases pass.
                    applyMenu(refreshService, getCurrentPage(refreshService), true);
                    int i4 = handleGuards[4];
                    return;
                }
                case 64444: {
                    Handler handler3 = newHandlerB();
                    // Same pattern again, with RedrawRunnable doing the delayed refreshMenu.
                    handler3.postDelayed(newRedrawRunnable(this), 500L);
                    int i3 = handleGuards[5];
                    if (i3 >= 0 && i3 % (0x35a5fbd ^ i3) == 69031057) {
                    }
                    FloatingModMenuService redrawService = serviceForRedraw(this);
                    // The current title text is applied at once, before the posted runnable fires.
                    applyMenuTitle(redrawService, getCurrentTitle(redrawService), true);
                    int i4 = handleGuards[6];
                    if (i4 >= 0) {
                        while (i4 % (0x4cd028c ^ i4) <= 0) {
                        }
                    }
                    return;
                }
                default:
                    return;
            }
        } while (i >= 0 && i % (0x4bf688a ^ i) == 0);
        // Reached only through case 34. It hides listLayout, so the top layout shown above
        // replaces the list.
        setListVisibilityToHide(getListLayoutToHide(serviceForListHide(this)), View.GONE);
        int i1 = handleGuards[2];
        if (i1 >= 0 && i1 % (0x399322c ^ i1) == 10038812) {
        }
    }

    /**
     * Every serviceFor helper returns the same service field and they differ only in name, so any
     * of them yields the same object.
     */
    public static FloatingModMenuService serviceForHide(MenuHandler handler) {
        return handler.service;
    }

    /**
     * getTopLayout and getTopLayoutToShow both return service.topLayout, just as getListLayout and
     * getListLayoutToHide both return service.listLayout.
     */
    public static RelativeLayout getTopLayout(FloatingModMenuService service) {
        return service.topLayout;
    }

    /**
     * Takes one of the View visibility constants and passes it straight to setVisibility; case 17
     * calls it with GONE.
     */
    public static void setTopLayoutVisibility(RelativeLayout layout, int i) {
        layout.setVisibility(i);
        int i1 = topVisibilityGuard[0];
        if (i1 >= 0) {
            int i2;
            do {
                i2 = i1 & (0x397666 ^ i1);
                i1 = 29786137;
            } while (i2 != 29786137);
            return;
        }
    }

    public static FloatingModMenuService serviceForList(MenuHandler handler) {
        return handler.service;
    }

    public static LinearLayout getListLayout(FloatingModMenuService service) {
        return service.listLayout;
    }

    /**
     * Used by case 17 with VISIBLE once topLayout has been hidden.
     */
    public static void setListVisibility(LinearLayout linearLayout, int i) {
        int i1;
        do {
            linearLayout.setVisibility(i);
            i1 = listVisibilityGuard[0];
        } while (i1 >= 0 && i1 % (0x3e73876 ^ i1) == 0);
    }

    public static FloatingModMenuService serviceForTopBar(MenuHandler handler) {
        return handler.service;
    }

    public static RelativeLayout getTopLayoutToShow(FloatingModMenuService service) {
        return service.topLayout;
    }

    /**
     * Sets visibility the same way as setTopLayoutVisibility; this is the variant case 34 uses,
     * with VISIBLE.
     */
    public static void setTopLayoutVisibilityLoop(RelativeLayout layout, int i) {
        int i1;
        do {
            layout.setVisibility(i);
            i1 = topLoopGuard[0];
        } while (i1 >= 0 && i1 % (0xff4324 ^ i1) == 0);
    }

    public static FloatingModMenuService serviceForListHide(MenuHandler handler) {
        return handler.service;
    }

    public static LinearLayout getListLayoutToHide(FloatingModMenuService service) {
        return service.listLayout;
    }

    /**
     * Called only on the path out of case 34, always with GONE.
     */
    public static void setListVisibilityToHide(LinearLayout linearLayout, int i) {
        linearLayout.setVisibility(i);
        int i1 = listHideGuard[0];
    }

    public static Handler newHandlerA() {
        return new Handler();
    }

    public static RefreshRunnable newRefreshRunnable(MenuHandler handler) {
        return new RefreshRunnable(handler);
    }

    public static FloatingModMenuService serviceForRefresh(MenuHandler handler) {
        return handler.service;
    }

    /**
     * Reads the page text through a static accessor on the service, passing the instance in.
     */
    public static String getCurrentPage(FloatingModMenuService service) {
        return FloatingModMenuService.currentPage(service);
    }

    /**
     * applyMenu, applyMenuTitle and applyMenuSubtitle all forward to updateMenu with the caller's
     * string and flag. Which text appears depends only on whether the caller fetched the page, the
     * title or the subtitle.
     */
    public static void applyMenu(FloatingModMenuService service, String str, boolean z) {
        service.updateMenu(str, z);
        int i = applyMenuGuard[0];
    }

    public static Handler newHandlerB() {
        return new Handler();
    }

    public static RedrawRunnable newRedrawRunnable(MenuHandler handler) {
        return new RedrawRunnable(handler);
    }

    public static FloatingModMenuService serviceForRedraw(MenuHandler handler) {
        return handler.service;
    }

    public static String getCurrentTitle(FloatingModMenuService service) {
        return FloatingModMenuService.currentTitle(service);
    }

    public static void applyMenuTitle(FloatingModMenuService service, String str, boolean z) {
        service.updateMenu(str, z);
        int i = applyTitleGuard[0];
        if (i >= 0) {
            while (i % (0x3a730fb ^ i) <= 0) {
            }
        }
    }

    public static Handler newHandlerC() {
        return new Handler();
    }

    public static ReloadRunnable newReloadRunnable(MenuHandler handler) {
        return new ReloadRunnable(handler);
    }

    public static FloatingModMenuService serviceForReload(MenuHandler handler) {
        return handler.service;
    }

    public static String getCurrentSubtitle(FloatingModMenuService service) {
        return FloatingModMenuService.currentSubtitle(service);
    }

    public static void applyMenuSubtitle(FloatingModMenuService service, String str, boolean z) {
        service.updateMenu(str, z);
        int i = applySubtitleGuard[0];
        if (i >= 0) {
            while ((i & (0x4a30519 ^ i)) <= 0) {
            }
        }
    }

    public static FloatingModMenuService serviceForCheck(MenuHandler handler) {
        return handler.service;
    }

    /**
     * Read each time code 17 arrives, so a change in canExpand takes effect on the next message.
     */
    public static boolean isExpandable(FloatingModMenuService service) {
        return FloatingModMenuService.canExpand(service);
    }
}
