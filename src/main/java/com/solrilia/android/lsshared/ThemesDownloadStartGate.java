package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class ThemesDownloadStartGate implements TaskStartGate {

	final TeacherModel service;

	ThemesDownloadStartGate(TeacherModel service) {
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
