/*
 * Start gate for playback that changes no model state and lets every task start.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class PlaybackStartGate implements TaskStartGate {
	final TeacherModel model;
	
	PlaybackStartGate(TeacherModel model) {
		this.model = model;
	}
	
	@Override
	public boolean canStart(BackgroundTask task) {
		return true;
	}
}
