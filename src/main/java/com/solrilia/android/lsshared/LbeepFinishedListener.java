package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class LbeepFinishedListener implements
		OnTaskFinishedListener {
	final TeacherModel controller;

	LbeepFinishedListener(
			TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
		if (cancelled) {
			controller.setValue(0);
		} else if (task.isCompleted()) {
			controller.speechRecorder.setTimeout(
					controller.listeningTask.getDuration() + 3000L);
			controller.speechRecorder.execute();
		} else {
			controller.errorMessage = task.getName();
			controller.setValue(-2);
		}
	}
}
