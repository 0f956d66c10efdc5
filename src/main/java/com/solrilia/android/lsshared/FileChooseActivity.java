/*
 * Lets the user browse the file system and pick files through a FileChooserAdapter, which holds
 * the current directory, the name filter and the selection. onCreate reads the launch extras
 * FILTER, DIRECTORY, HOME_DIRECTORY and MULTISELECT and points the adapter at the start directory.
 * It then wires the buttons and the list to small listener classes that call back into this
 * activity. returnSelection writes the selected paths and the current directory into the result,
 * and the same SELECTED, DIRECTORY and MULTISELECT keys carry state across recreation.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;

public class FileChooseActivity extends Activity {
	/**
	 * Computed once when the class loads; used as both the start directory and the home directory
	 * when the launch intent names none.
	 */
	public static final String externalStorageDir = Environment.getExternalStorageDirectory().getAbsolutePath();
	
	FileChooserAdapter fileAdapter;
	private Button homeButton;
	private Button upButton;
	private Button okButton;
	private Button cancelButton;
	private ListView filesListView;
	
	/**
	 * Replaced in onCreate by the HOME_DIRECTORY extra, and reset to the storage root when that
	 * extra is absent.
	 */
	String homeDirectory= externalStorageDir;
	
	/**
	 * Moves the adapter to the parent of the current directory; at the file system root
	 * getParentFile returns null and nothing changes.
	 */
	final void goUp() {
		File currentDir = fileAdapter.getCurrentDir();
		File parentDir = currentDir.getParentFile();
		if (parentDir != null) {
			fileAdapter.navigateTo(parentDir);
		}
	}

	/**
	 * Sets RESULT_OK with the selection and the current directory but does not call finish itself.
	 */
	final void returnSelection() {
		Intent intent = new Intent();
		intent.putExtra("SELECTED", fileAdapter.getSelectedPaths());
		intent.putExtra("DIRECTORY", fileAdapter.getCurrentDir().getAbsolutePath());
		setResult(RESULT_OK, intent);
	}
	
	public void setMultiselect(boolean multiselect) {
		fileAdapter.setMultiSelect(multiselect);
	}
	
	public boolean isMultiselect() {
		return fileAdapter.isMultiSelect();
	}
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	this.setTheme(android.R.style.Theme_NoTitleBar);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.file_choose);
        
        String receivedFilter = getIntent().getStringExtra("FILTER");
        // A missing FILTER extra makes the adapter use the pattern .* instead.
        String filter = receivedFilter == null ? ".*" : receivedFilter;
        fileAdapter = new FileChooserAdapter(this, filter);
        fileAdapter.setListener(new DirectoryChangeListener(this));
        String receivedDirectory = getIntent().getStringExtra("DIRECTORY");
        String directory = receivedDirectory == null ? externalStorageDir : receivedDirectory;
        // The adapter is moved to the start directory and then refreshed, in the same order
        // onRestoreInstanceState uses.
        fileAdapter.navigateToPath(directory);
        fileAdapter.refresh();

        homeDirectory = getIntent().getStringExtra("HOME_DIRECTORY");
        if (homeDirectory == null) homeDirectory = externalStorageDir ;
        // Multi-selection defaults to on when the caller passes no MULTISELECT extra.
        setMultiselect(getIntent().getBooleanExtra("MULTISELECT", true));
        
        homeButton = (Button) findViewById(ViewIds.homeBtn);
        homeButton.setOnClickListener(new RootClickListener(this));
        upButton = (Button) findViewById(ViewIds.upBtn);
        upButton.setOnClickListener(new NavigateUpListener(this));
        filesListView = (ListView) findViewById(ViewIds.filesListView);
        // Lets focusable views inside each row take focus instead of only the row itself.
        filesListView.setItemsCanFocus(true);
        filesListView.setAdapter(fileAdapter);
        filesListView.setOnItemClickListener(new FileItemClickListener(this));
        okButton = (Button) findViewById(ViewIds.okBtn);
        okButton.setOnClickListener(new SaveAndFinishListener(this));
        cancelButton = (Button) findViewById(ViewIds.cancelBtn);
        cancelButton.setOnClickListener(new CancelFinishListener(this));
    }
        
    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState) {
    	super.onRestoreInstanceState(savedInstanceState);
    	// Restores the selection first and then the directory and the mode, and refreshes once all
    	// three are applied; the keys are the ones written in onSaveInstanceState.
    	fileAdapter.setSelectedPaths(savedInstanceState.getStringArrayList("SELECTED"));
    	fileAdapter.navigateToPath(savedInstanceState.getString("DIRECTORY"));
    	setMultiselect(savedInstanceState.getBoolean("MULTISELECT", true));
        fileAdapter.refresh();
    }
    
    @Override
    protected void onSaveInstanceState (Bundle outState) {
    	super.onSaveInstanceState(outState);
    	// These three keys must match the ones read back in onRestoreInstanceState.
    	outState.putBoolean("MULTISELECT", isMultiselect());
    	outState.putString("DIRECTORY", fileAdapter.getCurrentDir().getAbsolutePath());
    	outState.putStringArrayList("SELECTED", fileAdapter.getSelectedPaths());
    }

 }
