package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class SoundStartGate implements TaskStartGate {

	final TeacherModel model;

	SoundStartGate(TeacherModel model) {
		this.model = model;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		// set the audio mode according to the earpiece setting
		model.setAudioMode(model.settings.isEarpieceOutput());
		return true;
	}
}
