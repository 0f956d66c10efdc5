package com.solrilia.android.lsshared;

class RefreshUiRunnable implements Runnable {
	final ProgressCompletionListener completionListener;
	
	RefreshUiRunnable(ProgressCompletionListener listener) {
		this.completionListener = listener;
	}
	
	@Override
	public void run() {
		completionListener.controller.getViewCallback().startSpeechRecognition();
	}
}
