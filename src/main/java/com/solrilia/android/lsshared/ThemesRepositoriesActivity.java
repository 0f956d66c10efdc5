/*
 * Lets the user keep a list of theme repositories, each with a name and a descriptor URL, stored
 * in the database held by appState. The list is a cursor-backed adapter filled by
 * loadRepositories. Tapping a row or choosing the edit context item opens the edit dialog, and the
 * options menu adds entries, deletes them all or restores the defaults. Each action is handed to a
 * small listener class built with this activity and the dialog. validateRepository checks an entry
 * and leaves the reason for any failure in errorMessage.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;

public class ThemesRepositoriesActivity extends BaseActivity {
	/**
	 * The same object as the inherited app field, cast again here.
	 */
	LsApplication lsApp;
	
	private ListView listView;
	
	/**
	 * Set by validateRepository when it returns false; holds the localized reason of the last
	 * failed check.
	 */
	String errorMessage;

	/**
	 * The first call creates the adapter; later calls pass a fresh cursor to changeCursor, so the
	 * list keeps the same adapter.
	 */
	final void loadRepositories() {
		Cursor cursor = lsApp.appState.database.queryThemesRepositories();
		if (listView.getAdapter() == null) {
			listView.setAdapter(new RepositoriesAdapter(this, cursor, true));
		} else {
			((RepositoriesAdapter) listView.getAdapter()).changeCursor(cursor);
		}
	}

	/**
	 * Loads the entry with this row id into repo; when refreshThemesRepository returns false, no
	 * dialog is shown.
	 */
	void showEditDialog(long id) {
		RepositoryEntry repo = new RepositoryEntry();
		repo.id = id;
		if (lsApp.appState.database.refreshThemesRepository(repo)) {
			showRepositoryDialog(repo);
		}
	}

	private void showRepositoryDialog(RepositoryEntry repo) {
		// An id of -1 marks a new entry, as set by showAddDialog; the fields then stay empty and
		// the title reads as new.
		boolean isNew = repo.id == -1L;

		final Dialog dlg = new Dialog(this);
		dlg.setTitle(isNew ? StringIds.title_themes_repository_new : StringIds.title_themes_repository_edit);
		dlg.setContentView(LayoutIds.themes_repository_edit_dlg);
		dlg.setCancelable(true);
		
		EditText nameEdit = (EditText) dlg.findViewById(ViewIds.nameEdit);
		if (!isNew) {
			nameEdit.setText(repo.name);
		}
		EditText descriptorEdit = (EditText) dlg.findViewById(ViewIds.descriptorEdit);
		if (!isNew) {
			descriptorEdit.setText(repo.url);
		}
		
		Button okBtn = (Button) dlg.findViewById(ViewIds.okBtn);
		// The listener receives the entry, both edit fields and the dialog.
		okBtn.setOnClickListener(new SaveRepositoryListener(this, repo, nameEdit, descriptorEdit, dlg));

		Button cancelBtn = (Button) dlg.findViewById(ViewIds.cancelBtn);
		cancelBtn.setOnClickListener(new CancelRepositoryEditListener(this, dlg));
		dlg.show();
	}

	private void showAddDialog() {
		RepositoryEntry repo = new RepositoryEntry();
		repo.id = -1L;
		showRepositoryDialog(repo);
	}
	
	/**
	 * The dialog is not cancelable, so the back key does not dismiss it.
	 */
	private void showDeleteDialog(long id) {
		final Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(LayoutIds.confirm_dlg);
		dlg.setCancelable(false);
		
		TextView msgView = (TextView) dlg.findViewById(ViewIds.msgTextView);
		msgView.setText(getString(StringIds.msg_confirm_themes_repository_delete));
		
		Button confirmBtn = (Button) dlg.findViewById(ViewIds.confirmBtn);
		confirmBtn.setOnClickListener(new DeleteRepositoryListener(this, dlg, id));

		Button cancelBtn = (Button) dlg.findViewById(ViewIds.cancelBtn);
		cancelBtn.setOnClickListener(new CancelClickListener(this, dlg));
		dlg.show();
	}

	/**
	 * Checks the name, then the URL text, then the URL syntax, and stops at the first failure. A
	 * name made only of spaces fails as not specified, and a URL such as abc fails because new URL
	 * throws when there is no protocol.
	 */
	boolean validateRepository(RepositoryEntry repo) {
		boolean result = false;
		if (repo.name.trim().equals("")) {
			errorMessage = getString(StringIds.err_themes_repository_name_not_specified);
		} else if (repo.url.trim().equals("")) {
			errorMessage = getString(StringIds.err_themes_repository_descriptor_not_specified);
		} else {
			try {
				// Only the syntax is parsed; nothing is fetched, so the host does not need to be
				// reachable.
				new URL(repo.url);
				result = true;
			} catch (Exception e) {
				errorMessage = getString(StringIds.err_themes_repository_descriptor_not_valid);
			}
		}
		return result;
	}
	
	/**
	 * Same confirm layout as the single delete, with DeleteAllRepositoriesListener on confirm and
	 * DismissClickListener on cancel.
	 */
	private void showDeleteAllDialog() {
		final Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(LayoutIds.confirm_dlg);
		dlg.setCancelable(false);
		
		TextView msgView = (TextView) dlg.findViewById(ViewIds.msgTextView);
		msgView.setText(getString(StringIds.msg_confirm_themes_repositories_delete_all));
		
		Button confirmBtn = (Button) dlg.findViewById(ViewIds.confirmBtn);
		confirmBtn.setOnClickListener(new DeleteAllRepositoriesListener(this, dlg));

		Button cancelBtn = (Button) dlg.findViewById(ViewIds.cancelBtn);
		cancelBtn.setOnClickListener(new DismissClickListener(this, dlg));
		dlg.show();
	}

	/**
	 * Same confirm layout again, with RestoreDefaultRepositoriesListener on confirm and
	 * CloseDialogListener on cancel.
	 */
	private void showRestoreDefaultsDialog() {
		final Dialog dlg = new Dialog(this);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(LayoutIds.confirm_dlg);
		dlg.setCancelable(false);
		
		TextView msgView = (TextView) dlg.findViewById(ViewIds.msgTextView);
		msgView.setText(getString(StringIds.msg_confirm_themes_repositories_restore_defaults));
		
		Button confirmBtn = (Button) dlg.findViewById(ViewIds.confirmBtn);
		confirmBtn.setOnClickListener(new RestoreDefaultRepositoriesListener(this, dlg));

		Button cancelBtn = (Button) dlg.findViewById(ViewIds.cancelBtn);
		cancelBtn.setOnClickListener(new CloseDialogListener(this, dlg));
		dlg.show();
	}

	@Override
    public boolean onContextItemSelected(MenuItem item) {
		boolean processed = true;
        // info.id is the row id of the long-pressed item and is passed on as the database id.
        AdapterView.AdapterContextMenuInfo info = 
        	(AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (item.getItemId() == ViewIds.mi_edit) {
        	showEditDialog(info.id);
        } else if (item.getItemId() == ViewIds.mi_delete) {
        	showDeleteDialog(info.id);
        } else {
        	// Items not handled here go to the superclass, and its result is returned.
        	processed = super.onContextItemSelected(item);
        }
        return processed;
    }

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on first creation, the activity is fixed to the orientation it started in,
		// landscape or portrait, so later rotation does not change it.
		if (savedInstanceState == null) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}
		
		lsApp = (LsApplication) this.getApplication();
		setTitle(StringIds.lab_themes_repositories);
		setContentView(LayoutIds.themes_repositories);
		listView = (ListView) findViewById(ViewIds.itemsListView);
		// The list view shows this empty view when the adapter has no rows.
		listView.setEmptyView(findViewById(ViewIds.emptyListView));
		listView.setOnItemClickListener(new EditRepositoryClickListener(this));
		// Long-pressing a row opens the menu inflated in onCreateContextMenu, whose choices are
		// handled by onContextItemSelected.
		registerForContextMenu(listView);
		loadRepositories();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.themes_repositories_ctx_menu, menu);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.themes_repositories_opt_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed = true;
		if (item.getItemId() == ViewIds.mi_add) {
			showAddDialog();
        } else if (item.getItemId() == ViewIds.mi_delete_all) {
        	showDeleteAllDialog();
        } else if (item.getItemId() == ViewIds.mi_restore) {
        	showRestoreDefaultsDialog();
        } else {
        	// Menu items other than add, delete all and restore go to the superclass, and its
        	// result is returned.
        	processed = super.onOptionsItemSelected(item);
        }
        return processed;
	}
	
}
