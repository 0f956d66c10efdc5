package com.solrilia.android.lsshared;

class SaveCompletionListener implements RecordingListener {
	final TeacherModel controller;

	SaveCompletionListener(TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public void onRecordingFinished(SpeechRecordingTask task) {
		controller.setAudioMode(controller.settings.isEarpieceOutput());
		controller.dbeepPlayer.execute();
	}
}
