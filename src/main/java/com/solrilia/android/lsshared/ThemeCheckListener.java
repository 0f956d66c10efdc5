/*
 * Checkbox handler that keeps the adapter's selected id list in step with each checkbox, using the
 * row id stored in the checkbox tag.
 */
package com.solrilia.android.lsshared;

import android.widget.CompoundButton;

import java.util.Collections;

class ThemeCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ThemesAdapter adapter;
	
	ThemeCheckListener(ThemesAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Long entryId = (Long)buttonView.getTag();
		int index = adapter.getSelectedIds().indexOf(entryId);
		if (isChecked) {
			// These guards keep the list free of duplicates and ignore removing an id that is
			// absent.
			if (index < 0)
				adapter.getSelectedIds().add(entryId);
		}
		else {
			// Removal is by position (an int index), not by the Long object.
			if (index >= 0)
				adapter.getSelectedIds().remove(index);
		}
		// The list is re-sorted ascending after every change.
		Collections.sort(adapter.getSelectedIds());
	}
	
}
