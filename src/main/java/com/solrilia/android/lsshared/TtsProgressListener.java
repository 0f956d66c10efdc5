/*
 * Relays TextToSpeech utterance progress to a TtsService: start clears the owner's speechDone
 * flag, and done or error sets it, but only for callbacks whose id equals the owner's current
 * utteranceId.
 */
package com.solrilia.android.lsshared;

import android.speech.tts.UtteranceProgressListener;

class TtsProgressListener extends UtteranceProgressListener {
	final TtsService owner;
	TtsProgressListener(TtsService owner) {
		this.owner = owner;
	}

	@Override
	public void onDone(String utteranceId) {
		if(owner.utteranceId.equals(utteranceId)) owner.speechDone = true;
	}

	@Override
	public void onError(String utteranceId) {
		if(owner.utteranceId.equals(utteranceId)) owner.speechDone = true;
	}

	@Override
	public void onStart(String utteranceId) {
		if(owner.utteranceId.equals(utteranceId)) owner.speechDone = false;
		
	}
}
