package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

/**
 * Start gate that sets the controller value to 201 and never blocks the task.
 */
class SpeakStartGate implements
		TaskStartGate {
	final TeacherModel controller;

	SpeakStartGate(TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		controller.setValue(201);
		return true;
	}
}
