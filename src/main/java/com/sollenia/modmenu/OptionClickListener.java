/*
 * Handles a click on one radio option. It rebuilds the target TextView's text as HTML from the
 * option's key, the service's optionMarkup and the subtitle. It then saves the chosen value
 * together with the button's position in its group. Every input is fixed at construction except
 * optionMarkup, which is read from the service on each click.
 */
package com.sollenia.modmenu;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class OptionClickListener implements View.OnClickListener {
    private static final short[] encoded = new short[]{-17451, -17457, -17453, -17527, -17536, -17535, -17509, -17457, -17524, -17536, -17533, -17536, -17507, -17454, -17464, -30842, -30817 };

    // Decodes the slice [xi, yi) of the encoded character table with the given key.
    private static String dc(int xi, int yi, int m) {
        // The result has one char per table entry in the slice. The two calls in onClick use
        // slices 0 to 15 and 15 to 17, which together cover the whole table, each with its own
        // key.
        char[] b = new char[yi - xi];
        for (int i = 0; i < yi - xi; i++) b[i] = (char) (encoded[xi + i] ^ m);
        return str(b);
    }

    static Spanned toSpanned(String html) {
        return Html.fromHtml(html);
    }

    static void setTextView(TextView v, CharSequence c) {
        v.setText(c);
    }

    public final RadioGroup group;

    public final RadioButton button;

    public final FloatingModMenuService service;

    public final TextView targetView;

    public final String key;

    public final String subtitle;

    public final int value;

    public OptionClickListener(FloatingModMenuService service, TextView targetView, String key, String subtitle, int value, RadioGroup group, RadioButton button) {
        this.service = service;
        this.targetView = targetView;
        this.key = key;
        this.subtitle = subtitle;
        this.value = value;
        this.group = group;
        this.button = button;
    }

    public String getKey() {
        return this.key;
    }

    public RadioGroup getGroup() {
        return this.group;
    }

    public RadioButton getButton() {
        return this.button;
    }

    int childIndex(RadioGroup radioGroup, View child) {
        return radioGroup.indexOfChild(child);
    }

    void savePreference(String s, int value, int index) {
        Preferences.saveRadioSelection(s, value, index);
    }

    private static String str(char[] chars) {
        return new String(chars);
    }

    @Override
    public void onClick(View v) {
        StringBuilder sb = new StringBuilder();
        sb.append(getKey());
        sb.append(dc(0, 15, -17425));
        sb.append(this.service.optionMarkup);
        sb.append(dc(15, 17, -30815));
        sb.append(this.subtitle);
        setTextView(this.targetView, toSpanned(sb.toString()));
        // The index is the button's position among the group's children, so it follows the order
        // the buttons were added in. A button that is not a child of the group gives -1.
        savePreference(this.key, this.value, childIndex(getGroup(), getButton()));
    }
}
