/*
 * When recording finishes, sets the audio mode from the earpiece setting and then runs the dbeep
 * player.
 */
package com.solrilia.android.lsshared;

class PlayDbeepListener implements RecordingListener {
	final TeacherModel model;

	PlayDbeepListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onRecordingFinished(SpeechRecordingTask task) {
		model.setAudioMode(model.settings.isEarpieceOutput());
		model.dbeepPlayer.execute();
	}
}
