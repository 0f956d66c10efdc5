package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.TaskStartGate;

class PlaybackStartGate implements TaskStartGate {
	final TeacherModel controller;
	
	PlaybackStartGate(TeacherModel controller) {
		this.controller = controller;
	}
	
	@Override
	public boolean canStart(BackgroundTask task) {
		return true;
	}
}
