/*
 * Checks the text-to-speech setup after initialization, once the engine exists. An init error sets
 * status -1 with an error message. An unsupported language sets -10 with a message naming the
 * locale. Missing language data asks the user to install it. Any other outcome changes nothing.
 */
package com.solrilia.android.lsshared;

import android.speech.tts.TextToSpeech;

import com.solrilia.util.task.LanguageService;

import java.util.Locale;

class TtsCheckRunnable implements Runnable {
	final LearnThemesActivity activity;
	private final int result;

	TtsCheckRunnable(LearnThemesActivity activity, int result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		if ( activity.tts != null ) {
			// The locale keeps only the language part of the chosen locale, so the country is
			// dropped before the availability check.
			Locale loc = new Locale( LanguageService.chooseLocale( activity.ttsLanguage ).getLanguage() );
			int checkLangStatus = activity.tts.isLanguageAvailable( loc );
			// The init result is tested before the language status, so an init error takes
			// priority even though the language check has already run.
			if ( result == TextToSpeech.ERROR ) {
				activity.app.appState.setErrorMessage(
						activity.getString(StringIds.err_tts_speak)
						+ ". " + activity.getString(StringIds.err_tts_check_system_settings)
					);
				activity.app.appState.setValue(-1);
			}
			else if ( checkLangStatus == TextToSpeech.LANG_NOT_SUPPORTED ) {

				activity.app.appState.setErrorMessage(
						activity.getString(StringIds.err_tts_lang_not_supported)
						+ " (" + loc.getDisplayName() + "). "
						+ activity.getString(StringIds.err_tts_search_lang_support)
				);
				activity.app.appState.setValue(-10);
			}
			else if ( checkLangStatus == TextToSpeech.LANG_MISSING_DATA ) {
				activity.showInstallTtsConfirm();
			}
		}
	}
}
