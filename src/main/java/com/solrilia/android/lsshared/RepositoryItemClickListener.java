package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;

class RepositoryItemClickListener implements AdapterView.OnItemClickListener {
    final ThemesActivity activity;
    private final Cursor cursor;
    private final Dialog dialog;

    RepositoryItemClickListener(ThemesActivity activity, Cursor cursor, Dialog dialog) {
        this.activity = activity;
        this.cursor = cursor;
        this.dialog = dialog;
    }

    /**
     * The descriptor is read from the clicked row before dismiss, because dismissing runs
     * RepositoryDismissListener, which closes this cursor. The result returns to onActivityResult
     * as 101.
     */
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        cursor.moveToPosition(position);
        String repositoryDescriptor =
            cursor.getString(cursor.getColumnIndex("DESCRIPTOR"));

        dialog.dismiss();
        Intent intent = new Intent(activity, InstallThemesActivity.class);
        intent.putExtra("THEMES_REPOSITORY_DESCRIPTOR", repositoryDescriptor);
        activity.startActivityForResult(intent, 101);
    }
}
