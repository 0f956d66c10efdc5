/*
 * Listen-task gate: state 100 cancels the next-sentence timer and applies the earpiece audio mode;
 * the start is always allowed.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class ListenStartGate implements TaskStartGate {

	final TeacherModel model;

	ListenStartGate(TeacherModel model) {
		this.model = model;
	}
	
	@Override
	public boolean canStart(BackgroundTask task) {
		model.setValue(100);
		return true;
	}
}
