package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

/**
 * Ignores every outcome, including cancel and failure. The model is not used.
 */
class NoOpCompletionListener implements OnTaskFinishedListener {
	final TeacherModel model;

	NoOpCompletionListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
	}
}
