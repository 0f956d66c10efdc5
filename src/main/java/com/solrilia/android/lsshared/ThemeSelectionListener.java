/*
 * Keeps an adapter's selectedNames in step with one row's checkbox: checking adds the theme name
 * once, and unchecking removes it when present.
 */
package com.solrilia.android.lsshared;

import android.widget.CompoundButton;

class ThemeSelectionListener implements CompoundButton.OnCheckedChangeListener {

    final ThemeListAdapter adapter;
    private final String themeName;

    ThemeSelectionListener(ThemeListAdapter adapter, String themeName) {
        this.adapter = adapter;
        this.themeName = themeName;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the position first means repeated events neither duplicate a name nor try to
        // remove one that is absent.
        int pos = adapter.selectedNames.indexOf(themeName);
        if (isChecked) {
            if (pos < 0) {
                adapter.selectedNames.add(themeName);
            }
        } else {
            if (pos >= 0) {
                adapter.selectedNames.remove(pos);
            }
        }
    }

}
