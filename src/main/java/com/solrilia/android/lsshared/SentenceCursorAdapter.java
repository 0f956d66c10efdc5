/*
 * Shows a cursor's rows in a list: newView inflates a sentences_list_item view, and bindView fills
 * that view's textView with the row's body column, so a reused view is only rebound.
 */
package com.solrilia.android.lsshared;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

public class SentenceCursorAdapter extends CursorAdapter {

    private LayoutInflater inflater;

    public SentenceCursorAdapter(Context context, Cursor c) {
        super(context, c);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The cursor must contain a column named body, because getColumnIndex returns -1 when it
        // does not.
        String value = cursor.getString(cursor.getColumnIndex("body"));

        TextView text = (TextView)view.findViewById(ViewIds.textView);
        text.setText(value);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return inflater.inflate(LayoutIds.sentences_list_item, null);
    }

}
