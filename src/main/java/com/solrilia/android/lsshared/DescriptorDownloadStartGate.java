/*
 * Marks the start of a descriptor download by setting the model value to 501, and never blocks the
 * task.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class DescriptorDownloadStartGate implements TaskStartGate {

	final TeacherModel model;

	DescriptorDownloadStartGate(TeacherModel model) {
		this.model = model;
	}

	@Override
	public boolean canStart(BackgroundTask task) {
		model.setValue(501);
		return true;
	}
}
