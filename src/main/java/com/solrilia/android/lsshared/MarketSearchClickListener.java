/*
 * Click handler that closes the dialog, resets the status to 0 and opens an app-market search for
 * voice output engines.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class MarketSearchClickListener implements View.OnClickListener {
	final LearnThemesActivity activity;

	private final Dialog dialog;

	MarketSearchClickListener(LearnThemesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.app.appState.setValue(0);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=voice+output+engine"));
		try {
			activity.startActivity(intent);
		}
		catch (ActivityNotFoundException ex) {
			Toast.makeText(activity, StringIds.err_query_not_supported, Toast.LENGTH_LONG).show();
		}
	}
}
