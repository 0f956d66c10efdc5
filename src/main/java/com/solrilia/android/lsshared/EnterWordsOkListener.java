/*
 * OK button handler for the enter-words dialog: it reads the typed text from the dialog's words
 * field, stores it as the tag filter in app state and reloads the themes list. The text goes on as
 * typed, empty included, with no trimming here.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class EnterWordsOkListener implements View.OnClickListener {
    final ThemesActivity activity;
    private final Dialog dialog;

    EnterWordsOkListener(ThemesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        EditText wordsText = (EditText)dialog.findViewById(ViewIds.wordsText);
        activity.app.appState.setFilterTag(wordsText.getText().toString());
        activity.loadThemes();
    }
}
