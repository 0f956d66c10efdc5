/*
 * List adapter that shows one text row per cursor row, taken from the title column. newView
 * inflates the list item layout, and bindView fills its text view from the current row.
 */
package com.solrilia.android.lsshared;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class ThemesCursorAdapter extends CursorAdapter {
	private LayoutInflater inflater;

	public ThemesCursorAdapter(Context context, Cursor cursor) {
		super(context, cursor);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// getColumnIndex gives -1 when the cursor lacks a title column, so any cursor handed to
		// this adapter must include one.
		String title = cursor.getString(cursor.getColumnIndex("title"));

		TextView tv = (TextView) view.findViewById(ViewIds.textView);
		tv.setText(title);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// CursorAdapter calls this only when no recycled row view is available; bindView then
		// fills it.
		return inflater.inflate(LayoutIds.learn_themes_list_item, null);
	}
}
