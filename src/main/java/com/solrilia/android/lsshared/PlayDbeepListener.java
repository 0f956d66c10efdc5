package com.solrilia.android.lsshared;

class PlayDbeepListener implements RecordingListener {
	final TeacherModel controller;

	PlayDbeepListener(TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public void onRecordingFinished(SpeechRecordingTask task) {
		controller.setAudioMode(controller.settings.isEarpieceOutput());
		controller.dbeepPlayer.execute();
	}
}
