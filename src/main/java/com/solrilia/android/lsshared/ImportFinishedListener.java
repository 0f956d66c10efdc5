package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class ImportFinishedListener implements OnTaskFinishedListener {
	final TeacherModel service;

	ImportFinishedListener(TeacherModel service) {
		this.service = service;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean wasStopped) {
		// A stopped task counts as done: the theme sentence is restored and status reset to 0.
		// Only a failure gives -3.
		if (task.isCompleted() || wasStopped) {
			service.restoreCurrentThemeSentence();
			service.setValue(0);
		} else {
			service.setValue(-3);
		}
	}
}
