/*
 * Item handler for the sentence picker dialog: it selects the tapped sentence by its adapter row
 * id, redraws the owner's sentence view, dismisses the dialog, then closes and clears the owner's
 * sentence cursor.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

class SentenceChoiceItemListener implements AdapterView.OnItemClickListener {

	final LearnThemesActivity owner;

	private final Dialog dialog;

	SentenceChoiceItemListener(LearnThemesActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		owner.app.appState.selectSentenceById(id);
		owner.refreshSentenceView();
		dialog.dismiss();
		owner.sentencesCursor.close();
		owner.sentencesCursor = null;
	}

}
