package com.solrilia.android.lsshared;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

/**
 * Result receiver of the GET_LANGUAGE_DETAILS ordered broadcast. It keeps the recognizer's
 * languages, which startSpeechRecognition uses to pick the theme's language.
 */
class LanguageDetailsReceiver extends BroadcastReceiver {
	final LearnThemesActivity activity;

	LanguageDetailsReceiver(LearnThemesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle results = getResultExtras(true);
		activity.availableLanguages = results.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
		activity.lastLanguage = results.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
	}
}
