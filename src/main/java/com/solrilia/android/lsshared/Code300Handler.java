package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartListener;

class Code300Handler implements TaskStartListener {

	final AsyncService service;

	Code300Handler(AsyncService service) {
		this.service = service;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		// The current theme sentence is saved before the status changes; returning true lets the
		// task start.
		service.saveCurrentThemeSentence();
		service.setValue(300);
		return true;
	}
}
