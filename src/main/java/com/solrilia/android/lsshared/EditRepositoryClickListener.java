/*
 * List item handler that opens the activity's edit dialog for the clicked row, passing the
 * adapter's row id rather than the list position.
 */
package com.solrilia.android.lsshared;

import android.view.View;
import android.widget.AdapterView;

class EditRepositoryClickListener implements AdapterView.OnItemClickListener {
	
	final ThemesRepositoriesActivity activity;
	
	EditRepositoryClickListener(ThemesRepositoriesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showEditDialog(id);
	}
	
}
