/*
 * Click handler that swaps the service's floating views: it hides the collapsed overlay and shows
 * the expanded menu layout, both read from the service when the click happens.
 */
package com.sollenia.modmenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MenuOpenClickListener implements View.OnClickListener {

    static void setOverlayVisibility(RelativeLayout l, int v) {
        l.setVisibility(v);
    }

    static void setMenuVisibility(LinearLayout l, int v) {
        l.setVisibility(v);
    }

    public final FloatingModMenuService service;

    public MenuOpenClickListener(FloatingModMenuService service) {
        this.service = service;
    }

    public FloatingModMenuService getService() {
        return this.service;
    }

    @Override
    public void onClick(View view) {
        RelativeLayout collapsed = getService().collapsedLayout;
        // GONE rather than INVISIBLE, so the collapsed overlay stops taking space in the window
        // while the menu is shown.
        setOverlayVisibility(collapsed, View.GONE);
        LinearLayout menu = getService().expandedLayout;

        setMenuVisibility(menu, View.VISIBLE);
    }
}
