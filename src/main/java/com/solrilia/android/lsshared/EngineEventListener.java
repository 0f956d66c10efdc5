/*
 * Validator that turns engine event codes into UI work on the activity's thread. Code 10 posts
 * RefreshAllRunnable, 20 posts EngineEventRefreshRunnable, 30 posts ShowTranslatingRunnable and 31
 * posts ShowTranslationRunnable.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.common.ValidatedInt;
import com.solrilia.util.common.Validator;

class EngineEventListener implements Validator {
	final LearnThemesActivity activity;

	EngineEventListener(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean validate(final ValidatedInt st, final int code, final Object data) {
		if ( code == 10 ) {
			activity.runOnUiThread( new RefreshAllRunnable(this) );
		}
		if ( code == 20 ) {
			activity.runOnUiThread( new EngineEventRefreshRunnable(this) );
		}
		if ( code == 30 ) {
			activity.runOnUiThread( new ShowTranslatingRunnable(this) );
		}
		if ( code == 31 ) {
				activity.runOnUiThread( new ShowTranslationRunnable(this) );
		}
		// Every code is accepted, including those that post nothing.
		return true;
	}
}
