package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

/**
 * Start gate that sets the model value to 201 and never blocks the task.
 */
class SpeakStartGate implements
		TaskStartGate {
	final TeacherModel model;

	SpeakStartGate(TeacherModel model) {
		this.model = model;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		model.setValue(201);
		return true;
	}
}
