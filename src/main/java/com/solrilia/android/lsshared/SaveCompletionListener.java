package com.solrilia.android.lsshared;

class SaveCompletionListener implements RecordingListener {
	final TeacherModel controller;

	SaveCompletionListener(TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public void onRecordingFinished(SpeechRecordingTask task) {
		TeacherModel.setAudioModeFor(controller, controller.settings.isAudioModeEnabled());
		controller.dbeepPlayer.start();
	}
}
