package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class DescriptorDownloadStartGate implements TaskStartGate {

	final TeacherModel service;

	DescriptorDownloadStartGate(TeacherModel service) {
		this.service = service;
	}

	/**
	 * Records status 501 when the task starts; returning true never blocks the start.
	 */
	@Override
	public boolean canStart(BackgroundTask task) {
		service.setValue(501);
		return true;
	}
}
