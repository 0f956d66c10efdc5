package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.OnTaskFinishedListener;

class DeleteThemesFinishedListener implements OnTaskFinishedListener {

	final TeacherModel model;

	DeleteThemesFinishedListener(TeacherModel model) {
		this.model = model;
	}
	
	@Override
	public void onTaskFinished(BackgroundTask task, boolean isAborted) {
		// if the themes were successfully deleted
		if (task.isCompleted()) {
			// reset the state
			model.setValue(0);
			// try to restore the theme that was being learned
			model.restoreCurrentThemeSentence();
		} else { 
			// Code -4 reports a delete that did not complete.
			model.setValue(-4);
		}
	}
}
