package com.solrilia.android.lsshared;

import com.solrilia.util.android.AndroidUtils;
import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class SpeakFinishedListener implements
		OnTaskFinishedListener {
	final TeacherModel controller;

	SpeakFinishedListener(TeacherModel controller) {
		this.controller = controller;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean cancelled) {
		if (cancelled) {
			controller.setValue(0);
		} else if (task.isCompleted()) {
			if (controller.settings.isRecognitionEnabled()
					&& AndroidUtils
							.isNetworkAvailable(controller.context)) {
				controller
						.setValue(202);
				controller.getViewCallback().runOnUiThread(
						new StartRecognitionRunnable(this));
			} else {
				controller.lbeepPlayer.execute();
			}
		} else {
			controller.errorMessage = task.getName();
			controller.setValue(-2);
		}
	}
}
