package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

/**
 * Start gate that accepts all tasks for execution. 
 */
class LookupStartGate implements TaskStartGate {

	final TeacherModel model;

	/**
	 * Start gate assigned to translation lookup 
	 * 
	 * @param model TeacherModel
	 */
	LookupStartGate(TeacherModel model) {
		this.model = model;
	}

	/**
	 * Accept all tasks for start. 
	 * 
	 * @param task BackgroundTask
	 */
	@Override
	public boolean canStart(BackgroundTask task) {
		// Lookups always start and publish no state code of their own.
		return true;
	}
}
