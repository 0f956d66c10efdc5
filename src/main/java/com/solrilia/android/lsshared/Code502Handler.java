package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class Code502Handler implements TaskStartGate {

	final TeacherModel service;

	Code502Handler(TeacherModel service) {
		this.service = service;
	}

	/**
	 * Records status 502 when the task starts; returning true never blocks the start.
	 */
	@Override
	public boolean canStart(BackgroundTask task) {
		service.setValue(502);
		return true;
	}
}
