/*
 * Selectable cursor adapter that renders each theme row: a selection checkbox, the title, an
 * active or not-active label coloured by status, the description, the language's display name and
 * a sentence count. newView attaches a ThemeCheckListener to each inflated checkbox. bindView tags
 * that checkbox with the row's _id, so the listener updates the adapter's selected id list for the
 * right row.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.Locale;

import com.solrilia.util.android.AndroidUtils;
import com.solrilia.util.android.SelectableCursorAdapter;

public class ThemesAdapter extends SelectableCursorAdapter {
	
	public ThemesAdapter(Activity context, Cursor c) {
		super(context, c);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// Boxed as a Long so it matches the Long objects that indexOf compares in the selected id
		// list.
		Long entryId = cursor.getLong(cursor.getColumnIndex("_id"));
		int status = cursor.getInt(cursor.getColumnIndex("status"));
		
		CheckBox cbSelection = (CheckBox)view.findViewById(ViewIds.selCheckBox);
		cbSelection.setVisibility(selectionEnabled ? View.VISIBLE : View.GONE);
		// The tag is set before setChecked, so the listener fired by setChecked acts on this row's
		// id, not on the id of the row a recycled view showed before.
		cbSelection.setTag(entryId);
		// When selection is off, the checkbox is hidden and its checked state is left as it was.
		if (selectionEnabled)
			cbSelection.setChecked(getSelectedIds().indexOf(entryId) >= 0);
		
		TextView tvTitle = (TextView)view.findViewById(ViewIds.titleTextView);
		tvTitle.setText(cursor.getString(cursor.getColumnIndex("title")));
		
		TextView tvActive = (TextView)view.findViewById(ViewIds.activeTextView);
		// Status 1 gets the r_light colour with the active text. Status 0 and any other value use
		// w_light, and unknown values show an empty label.
		if (status == 0) {
			tvActive.setTextColor(context.getResources().getColor(ColorIds.w_light));
			tvActive.setText(context.getString(StringIds.msg_not_active));
		}
		else
		if (status == 1) {
			tvActive.setTextColor(context.getResources().getColor(ColorIds.r_light));
			tvActive.setText(context.getString(StringIds.msg_active));
		}
		else {
			tvActive.setTextColor(context.getResources().getColor(ColorIds.w_light));
			tvActive.setText("");
		}
		
		TextView tvDescr = (TextView)view.findViewById(ViewIds.descriptionTextView);
		String description = cursor.getString(cursor.getColumnIndex("description"));
		tvDescr.setText(description);
		// A description made only of whitespace hides the view; a null column value would throw at
		// trim.
		tvDescr.setVisibility((description.trim().length() != 0) ? View.VISIBLE : View.GONE);

		TextView tvLang = (TextView)view.findViewById(ViewIds.langTextView);
		String language = cursor.getString(cursor.getColumnIndex("lang"));
		// When the lang string cannot be parsed into a Locale, the raw string is shown instead of
		// a display name.
		Locale locale = AndroidUtils.parseLocale(language);
		if (locale == null)
			tvLang.setText(language);
		else
			tvLang.setText(AndroidUtils.getLocaleDisplayName(locale));
		
		TextView tvCount = (TextView)view.findViewById(ViewIds.sentencesCountTextView);
		tvCount.setText(Long.toString(cursor.getLong(cursor.getColumnIndex("sentences_count"))));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// inflater is inherited from SelectableCursorAdapter, and the view is inflated without a
		// parent.
		View view = inflater.inflate(LayoutIds.themes_item, null);
		CheckBox cbSelection = (CheckBox)view.findViewById(ViewIds.selCheckBox);
		// One listener per created view. It keeps working after recycling because it reads the id
		// from the tag at the time of the change.
		cbSelection.setOnCheckedChangeListener(new ThemeCheckListener(this));
		return view;
	}
	
}
