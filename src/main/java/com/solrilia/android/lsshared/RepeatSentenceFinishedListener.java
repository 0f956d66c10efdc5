package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class RepeatSentenceFinishedListener implements
		OnTaskFinishedListener {
	final TeacherModel controller;

	RepeatSentenceFinishedListener(TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
		if (cancelled) {
			controller.setValue(0);
		} else if (task.isCompleted()) {
			controller.recordingPlayer.setLabel(controller.speechRecorder.getWavPath());
			controller.recordingPlayer.execute();
		} else {
			controller.errorMessage = task.getName();
			controller.setValue(-2);
		}
	}
}
