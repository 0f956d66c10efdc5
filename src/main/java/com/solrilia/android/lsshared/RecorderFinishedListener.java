/*
 * Handles the end of speech recording. Cancel resets status to 0, success runs the repeat-sentence
 * task, and failure keeps the task name as error text with status -2.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class RecorderFinishedListener implements
		OnTaskFinishedListener {
	final TeacherModel model;

	RecorderFinishedListener(TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
		if (cancelled) {
			model.setValue(0);
		} else if (task.isCompleted()) {
			model.repeatSentenceTask.execute();
		} else {
			model.errorMessage = task.getName();
			model.setValue(-2);
		}
	}
}
