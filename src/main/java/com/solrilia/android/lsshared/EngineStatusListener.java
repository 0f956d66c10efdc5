package com.solrilia.android.lsshared;

import com.solrilia.util.common.ChangeListener;
import com.solrilia.util.common.ValidatedInt;

/**
 * Dialog removal depends on the value being left (oldValue). showState always receives
 * newValue, and all UI work is posted to the UI thread.
 */
class EngineStatusListener implements ChangeListener {
	final LearnThemesActivity activity;

	EngineStatusListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChange(final ValidatedInt st, final int oldValue, final int newValue) {
		if ( oldValue == 105 ) {
			activity.runOnUiThread( new RemoveLearnResultsDialogRunnable(this) );
		}
		if ( oldValue == 205 ) {
			activity.runOnUiThread( new RemoveSentenceResultsDialogRunnable(this) );
		}
		if ( oldValue == 206 ) {
			activity.runOnUiThread( new RemoveRecognitionResultsDialogRunnable(this) );
		}
		if ( oldValue == -1
				|| oldValue == -2 ) {
			activity.runOnUiThread( new RemoveErrorDialogRunnable(this) );
		}

		activity.runOnUiThread( new ApplyResultRunnable(this, newValue) );
		return true;
	}
}
