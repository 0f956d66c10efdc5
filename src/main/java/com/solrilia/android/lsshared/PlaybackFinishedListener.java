package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class PlaybackFinishedListener implements OnTaskFinishedListener {
	final TeacherModel controller;

	PlaybackFinishedListener(TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
		if (cancelled) {
			controller.setValue(0);
		} else if (task.isCompleted()) {
			controller.playResourceSound(RawIds.finish);
			controller.setValue(205);
		} else {
			controller.errorMessage = task.getName();
			controller.setValue(-2);
		}
	}
}
