package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

/**
 * Ignores every outcome, including cancel and failure. The controller is not used.
 */
class NoOpCompletionListener implements OnTaskFinishedListener {
	final TeacherModel controller;

	NoOpCompletionListener(TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
	}
}
