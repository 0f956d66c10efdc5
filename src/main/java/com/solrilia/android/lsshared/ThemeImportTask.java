/*
 * Imports the listed files one by one into the model's database, showing each file name as status
 * text and optionally deleting it afterwards; returns true only when every import succeeds.
 */
package com.solrilia.android.lsshared;

import com.solrilia.util.common.Logger;
import com.solrilia.util.task.BackgroundTask;

import java.io.File;
import java.util.ArrayList;

class ThemeImportTask extends BackgroundTask {

	final TeacherModel model;
	private final ArrayList files;
	private final boolean deleteAfterImport;

	ThemeImportTask(TeacherModel model, ArrayList files, boolean deleteAfterImport) {
		this.model = model;
		this.files = files;
		this.deleteAfterImport = deleteAfterImport;
	}

	@Override
	protected boolean doWork(Thread worker) {
		try {
			for (Object item : files) {
				String file = (String) item;
				// Keeps the name after the last slash: "themes/en.xml" gives "en.xml"; with no
				// slash lastIndexOf is -1, so the whole string is kept.
				model.statusText = file.substring(file.lastIndexOf('/') + 1);
				model.validateChange(40, file);
				if (!model.database.importFromFile(file)) {
					model.errorMessage = (new StringBuilder(String.valueOf(model.context.getString(StringIds.err_unexpected)))).append(":\n")
							.append(model.statusText).toString();
					Logger.error("AsyncService", (new StringBuilder("importThemesFromXmlFiles(): ")).append(model.errorMessage).toString());
					// Stops at the first failed file; files before it stay imported and, if
					// requested, deleted.
					return false;
				}
				if (deleteAfterImport)
					new File(file).delete();
			}
			model.validateValue(15);
			return true;
		} catch (Exception e) {
			model.errorMessage = (new StringBuilder(String.valueOf(e.getMessage()))).append(":\n").append(model.statusText).toString();
			Logger.error("AsyncService", (new StringBuilder("importThemesFromXmlFiles(): ")).append(model.errorMessage).toString());
			return false;
		}
	}
}
