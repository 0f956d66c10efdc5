/*
 * Item handler for the theme picker dialog: it selects the tapped theme by its adapter row id,
 * redraws the sentence view, dismisses the dialog, then closes and clears the owner's themes
 * cursor.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class ThemeChoiceItemListener implements AdapterView.OnItemClickListener {

	final LearnThemesActivity owner;

	private final Dialog dialog;

	ThemeChoiceItemListener(LearnThemesActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.app.appState.selectThemeById(id);
		owner.refreshSentenceView();
		dialog.dismiss();
		owner.themesCursor.close();
		owner.themesCursor = null;
	}

}
