/*
 * Handles the end of a translation lookup spawned by fetchTranslation: on success it stores and
 * caches the text, on failure it stores an error text, then it marks the translation ready and
 * publishes 31.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.task.BackgroundTask;
import com.solrilia.util.task.LocalizedTask;
import com.solrilia.util.task.OnTaskFinishedListener;

/**
 * Process the result of a translation lookup.
 */
class TranslationLookupListener implements OnTaskFinishedListener {

	final TeacherModel model;

	/**
	 * @param teacherModel TeacherModel
	 */
	TranslationLookupListener(TeacherModel teacherModel) {
		model = teacherModel;
	}

	@Override
	public void onTaskFinished(BackgroundTask task, boolean isCanceled) {
		// A cancelled lookup leaves the translation and the ready flag unchanged.
		if (!isCanceled) {
			LocalizedTask translationTask = (LocalizedTask)task;
			if (task.isCompleted()) {
				// read the translation
				model.translation = translationTask.getRegion();
				// cache the translation
				model.database.cacheTranslation(translationTask.getFallback(),
						translationTask.getLanguage(), model.translation);
			} else {
				// The task name is appended after a colon only when it is non-null.
				String name = translationTask.getName();
				model.translation = model.context.getString(StringIds.eerror)
						+ (name != null ? ": " + translationTask.getName() : "");
			}
			model.translationReady = true;
			model.validateValue(31);
		}
	}
}
