/*
 * Start gate that publishes status 203 for the repeat-sentence step and never blocks the task from
 * starting.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class RepeatSentenceStartGate implements
		TaskStartGate {
	final TeacherModel model;

	RepeatSentenceStartGate(TeacherModel model) {
		this.model = model;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		model.setValue(203);
		return true;
	}
}
