package com.solrilia.android.lsshared;

import com.solrilia.util.common.Logger;
import com.solrilia.util.task.BackgroundTask;

import java.util.ArrayList;

/**
 * Delete themes in a background thread. 
 */
class DeleteThemesTask extends BackgroundTask {

	final TeacherModel model;
	private final ArrayList themeIds;

	/**
	 * Initialize the data field.
	 * 
	 * @param model
	 *            TeacherModel
	 * @param themeIds
	 *            ids of the themes to delete
	 */
	DeleteThemesTask(TeacherModel model, ArrayList themeIds) {
		this.model = model;
		this.themeIds = themeIds;
	}

	/**
	 * Delete themes, returning true iff deletion was performed. 
	 * 
	 * @param thread
	 *            Thread
	 * @return boolean true iff deletion was performed
	 */
	@Override
	protected boolean doWork(Thread thread) {
		boolean result;
		try {
			// remove the themes from the database
			if (!model.database.deleteThemes(themeIds)) {
				model.errorMessage = model.context
						.getString(StringIds.err_unexpected);
				Logger.error("AsyncService", "deleteThemes(): " + model.errorMessage);
				result = false;
			} else {
				// Code 15 is published only after a successful delete.
				model.validateValue(15);
				result = true;
			}
		} catch (Exception ex) {
			model.errorMessage = ex.getMessage();
			Logger.error("AsyncService", "deleteThemes(): " + model.errorMessage);
			result = false;
		}
		return result;
	}
}
