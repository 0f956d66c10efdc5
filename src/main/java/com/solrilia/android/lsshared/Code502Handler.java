package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartListener;

class Code502Handler implements TaskStartListener {

	final AsyncService service;

	Code502Handler(AsyncService service) {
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
