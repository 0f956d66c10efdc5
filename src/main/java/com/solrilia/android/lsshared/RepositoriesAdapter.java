/*
 * Cursor adapter that shows each repository row's NAME and DESCRIPTOR columns in an inflated list
 * item. The descriptor view is hidden when the adapter was built with showDescriptor false.
 */
package com.solrilia.android.lsshared;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class RepositoriesAdapter extends CursorAdapter {

	private LayoutInflater inflater;
	/**
	 * Fixed at construction, so changing it needs a new adapter.
	 */
	private boolean showDescriptor;
	
	public RepositoriesAdapter(Context context, Cursor c, boolean showDescriptor) {
		super(context, c);
		this.showDescriptor = showDescriptor;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// getColumnIndex returns -1 for a missing column and reading that index fails, so the
		// cursor's query must include both NAME and DESCRIPTOR.
		String name = cursor.getString(cursor.getColumnIndex("NAME"));
		String descriptor = cursor.getString(cursor.getColumnIndex("DESCRIPTOR"));
		
		TextView tvName = (TextView)view.findViewById(ViewIds.nameTextView);
		tvName.setText(name);
		
		TextView tvDescr = (TextView)view.findViewById(ViewIds.descriptorTextView);
		tvDescr.setText(descriptor);
		tvDescr.setVisibility(showDescriptor ? View.VISIBLE : View.GONE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Inflated with no parent. CursorAdapter calls newView only when it has no view to reuse,
		// and bindView fills in the data.
		return inflater.inflate(LayoutIds.themes_repositories_item, null);
	}
	
	
}
