package com.solrilia.android.lsshared;

import java.util.TimerTask;

class LearningNextSentenceTask extends TimerTask {
	final TeacherModel service;

	LearningNextSentenceTask(TeacherModel service) {
		this.service = service;
	}

	@Override
	public void run() {
		// Does nothing when status is already 0; otherwise clears it and the timer reference, then
		// scores.
		if (service.getValue() != 0) {
			service.setValue(0);
			service.nextSentenceTimer = null;
			if (service.nextSentence())
				service.startScoringTask();
		}
	}
}
