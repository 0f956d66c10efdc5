package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class AudioModeListener implements TaskStartGate {

	final TeacherModel model;

	AudioModeListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		// <<ACTION>> set the audio mode according to the earpiece setting
		model.setAudioMode(model.settings.isEarpieceOutput());
		return true;
	}
}
