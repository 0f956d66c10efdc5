/*
 * Picks the step after the beep. Cancel resets status to 0, success starts speech recording, and
 * failure stores the task name as error text with status -2.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class LbeepFinishedListener implements
		OnTaskFinishedListener {
	final TeacherModel model;

	LbeepFinishedListener(
			TeacherModel model) {
		this.model = model;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
		if (cancelled) {
			model.setValue(0);
		} else if (task.isCompleted()) {
			// The timeout is the spoken sentence's duration plus 3000; a duration of 2000 gives
			// 5000.
			model.speechRecorder.setTimeout(
					model.speakTask.getDuration() + 3000L);
			model.speechRecorder.execute();
		} else {
			model.errorMessage = task.getName();
			model.setValue(-2);
		}
	}
}
