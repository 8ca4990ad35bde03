/*
 * Click handler that opens or closes one section. Each click flips expanded, shows or hides the
 * given layout, and rewrites the header TextView with the subtitle wrapped in fragments that
 * depend on the new state.
 */
package com.sollenia.modmenu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToggleClickListener implements View.OnClickListener {
    private static final short[] encoded = new short[]{-23361, -32468, -28714, -21947, -25029, -17498, -26924, -19639};

    // Decodes the slice [xi, yi) of the encoded character table with the given key.
    private static String dc(int xi, int yi, int m) {
        // Each call decodes two entries. The four calls in onClick use slices 0 to 2, 2 to 4, 4 to
        // 6 and 6 to 8, each with its own key, so each entry is used exactly once.
        char[] b = new char[yi - xi];
        for (int i = 0; i < yi - xi; i++) b[i] = (char) (encoded[xi + i] ^ m);
        return str(b);
    }

    void setLayoutVisibility(LinearLayout l, int v) {
        l.setVisibility(v);
    }

    private static String str(char[] chars) {
        return new String(chars);
    }

    void setTitleText(TextView v, CharSequence c) {
        v.setText(c);
    }

    public final TextView textView;
    public final LinearLayout layout;
    public final String subtitle;

    /**
     * Starts false, so the first click opens the section; only onClick changes it.
     */
    public boolean expanded;

    public ToggleClickListener(FloatingModMenuService service, LinearLayout layout, TextView textView, String subtitle) {
        this.layout = layout;
        this.textView = textView;
        this.subtitle = subtitle;
    }

    public LinearLayout getLayout() { return this.layout; }
    public TextView getTextView() { return this.textView; }
    public String getSubtitle() { return this.subtitle; }

    @Override
    public void onClick(View v) {
        expanded = !expanded;

        // The flag is flipped before this test, so this branch runs on the click that has just
        // opened the section, and the text shown matches the new state.
        if (expanded) {
            // Show the layout
            setLayoutVisibility(getLayout(), View.VISIBLE);

            StringBuilder sb = new StringBuilder();
            sb.append(dc(0, 2, -32500));
            sb.append(getSubtitle());
            sb.append(dc(2, 4, -28682));
            setTitleText(getTextView(), sb.toString());
        } else {
            // Hide the layout
            setLayoutVisibility(getLayout(), View.GONE);

            StringBuilder sb = new StringBuilder();
            // Both branches wrap the same subtitle. Only the surrounding fragments tell the two
            // states apart.
            sb.append(dc(4, 6, -17530));
            sb.append(getSubtitle());
            sb.append(dc(6, 8, -26892));
            setTitleText(getTextView(), sb.toString());
        }
    }
}
