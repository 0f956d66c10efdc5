package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class LbeepStartGate implements
		TaskStartGate {
	final TeacherModel model;

	LbeepStartGate(TeacherModel model) {
		this.model = model;
	}

	/**
	 * Sets the model value to 202 before the task starts and always allows it.
	 */
	@Override
	public boolean canStart(BackgroundTask task) {
		model.setValue(202);
		return true;
	}
}
