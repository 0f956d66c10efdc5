package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class RecorderStartGate implements TaskStartGate{
	final TeacherModel controller;

	RecorderStartGate(TeacherModel controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean canStart(BackgroundTask task) {
		controller.speechRecorder.setSensitivity(controller.settings.getMicSensitivity());
		controller.setAudioMode(false);
		return true;
	}
}
