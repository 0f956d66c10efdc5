/*
 * Dialog item handler for the language chooser: the tapped index picks the raw language code from
 * the array that runs parallel to the shown names. That code becomes the filter, then the list
 * reloads.
 */
package com.solrilia.android.lsshared;

import android.content.DialogInterface;

class LanguageChoiceListener implements DialogInterface.OnClickListener {
    final ThemesActivity activity;
    private final String[] languages;

    LanguageChoiceListener(ThemesActivity activity, String[] languages) {
        this.activity = activity;
        this.languages = languages;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.app.appState.setFilterLanguage(languages[which]);
        activity.loadThemes();
    }
}
