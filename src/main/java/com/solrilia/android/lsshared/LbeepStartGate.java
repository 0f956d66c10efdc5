package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class LbeepStartGate implements
		TaskStartGate {
	final TeacherModel controller;

	LbeepStartGate(TeacherModel controller) {
		this.controller = controller;
	}

	/**
	 * Sets the controller value to 202 before the task starts and always allows it.
	 */
	@Override
	public boolean canStart(BackgroundTask task) {
		controller.setValue(202);
		return true;
	}
}
