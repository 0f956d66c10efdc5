package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class RepeatSentenceStartGate implements
		TaskStartGate {
	final TeacherModel controller;

	RepeatSentenceStartGate(TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		controller.setValue(203);
		return true;
	}
}
