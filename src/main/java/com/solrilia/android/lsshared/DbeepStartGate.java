package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class DbeepStartGate implements TaskStartGate{
	final TeacherModel controller;

	DbeepStartGate(TeacherModel controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean canStart(BackgroundTask task) {
		controller.setAudioMode(controller.settings.isEarpieceOutput());
		return true;
	}
}
