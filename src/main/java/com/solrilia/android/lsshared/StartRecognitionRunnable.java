/*
 * When run, reaches through the listener's model to its view callback and starts speech
 * recognition there.
 */
package com.solrilia.android.lsshared;

class StartRecognitionRunnable implements Runnable {
	final SpeakFinishedListener completionListener;
	
	StartRecognitionRunnable(SpeakFinishedListener listener) {
		this.completionListener = listener;
	}
	
	@Override
	public void run() {
		completionListener.model.getViewCallback().startSpeechRecognition();
	}
}
