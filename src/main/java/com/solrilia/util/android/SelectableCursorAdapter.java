package com.solrilia.util.android;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import java.util.ArrayList;

public class SelectableCursorAdapter extends CursorAdapter{
	
	protected LayoutInflater inflater;
	private ArrayList selectedIds;
	
	/**If true selection is enabled. Otherwise disabled.
	 * 
	 */
	protected boolean selectionEnabled;

	/**Constructor.
	 * @param activity
	 * @param cursor
	 */
	public SelectableCursorAdapter(Activity activity, Cursor cursor){
		super(activity, cursor);
		selectedIds = new ArrayList();
		inflater = LayoutInflater.from(activity);
	}
	
	public ArrayList getSelectedIds() {
		return selectedIds;
	}
	
	/**Saves current state.
	 * @param outState The Bundle instance to save the state.
	 */
	public void saveState(Bundle outState){
		outState.putBoolean("SELECTION_ENABLED", selectionEnabled);
		outState.putSerializable("SELECTED_IDS", selectedIds);
	}
	
	/**Enables or disables the selection for this adapter.
	 * @param enable If true selection is enabled for the adapter. False - disabled.
	 */
	public void setSelectionEnabled(boolean enable)
	{
		if (selectionEnabled!=enable){
			selectionEnabled = enable;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
	}

	/**Selects the ids of all rows of the cursor.
	 */
	public void collectIds(){
		selectedIds.clear();
	
		Cursor cursor = getCursor();
		
		if (cursor.moveToFirst()){
			while(!cursor.isAfterLast()){
				int idIndex = cursor.getColumnIndex("_id");
				Long id = cursor.getLong(idIndex);
				selectedIds.add(id);
				cursor.moveToNext();
			}
		}
		else{
			return;
		}
		
		notifyDataSetChanged();
	}
	
	public void clearSelection(){
		selectedIds.clear();
		notifyDataSetChanged();
	}
	
	/**Restores the state from the Bundle.
	 * @param inState The Bundle instance to restore the state.
	 */
	public void restoreState(Bundle inState){
		boolean selectionEnabled = inState.getBoolean("SELECTION_ENABLED", false);
		selectedIds = (ArrayList) inState.getSerializable("SELECTED_IDS");
		setSelectionEnabled(selectionEnabled);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}
}
