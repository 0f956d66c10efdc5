/*
 * Screen that lists themes from the app database and lets the user filter, import and delete them,
 * and switch them active or inactive. Bulk actions run through a mode: setMode swaps the OK
 * button's text and listener and shows the selection panels, and mode 0 clears the selection
 * again. Long work in app state reports back through two listeners registered in onResume, which
 * post to the UI thread. Status codes 300 (importing) and 400 (deleting) then drive the managed
 * dialogs 120, 130, 140 and 110. importDialog is shared with its dismiss listener under a lock on
 * this activity.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solrilia.util.android.AndroidUtils;
import com.solrilia.util.common.ChangeListener;
import com.solrilia.util.common.Validator;

import java.util.ArrayList;
import java.util.Locale;

public class ThemesActivity extends BaseActivity {
    protected ListView themesList;
    protected Button clearFilterButton;
    protected Button selectAllButton;
    protected Button unselectAllButton;
    protected Button okButton;
    protected Button cancelButton;
    
    private View topPanel;
    private View filterPanel;
    private View bottomPanel;
    private TextView filterTextView;

    /**
     * Directory last used in the file chooser. It starts null, is handed back to the chooser and
     * survives recreation through the saved state.
     */
    private String lastImportDir = null;

    // 0 = no selection, 1 = delete, 2 = activate, 3 = deactivate selected themes
    protected int mode = 0;

    /**
     * Set when the importing dialog is prepared and cleared when it is dismissed.
     * showImportingDialog treats null as "not showing".
     */
    Dialog importDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.themes);

        themesList = (ListView) findViewById(ViewIds.themesListView);
        // The list shows this view whenever the adapter has no rows.
        themesList.setEmptyView(findViewById(ViewIds.themesEmptyView));
        themesList.setItemsCanFocus(true);

        topPanel = findViewById(ViewIds.topPanel);
        filterPanel = findViewById(ViewIds.filterPanel);
        filterTextView = (TextView)findViewById(ViewIds.filterTextView);
        clearFilterButton = (Button)findViewById(ViewIds.clearFilterBtn);
        clearFilterButton.setOnClickListener(new ClearFilterListener(this));
        
        bottomPanel = findViewById(ViewIds.bottomPanel);
        selectAllButton = (Button)findViewById(ViewIds.selectAllBtn);
        selectAllButton.setOnClickListener(new SelectAllListener(this));
        unselectAllButton = (Button)findViewById(ViewIds.unselectAllBtn);
        unselectAllButton.setOnClickListener(new UnselectAllListener(this));
        okButton = (Button)findViewById(ViewIds.okBtn);
        cancelButton = (Button)findViewById(ViewIds.cancelBtn);
        cancelButton.setOnClickListener(new CancelSelectionListener(this));

        // A long press on a row opens the menu inflated in onCreateContextMenu.
        registerForContextMenu(themesList);
        
        // The first load creates the adapter. Every later method that casts getAdapter to
        // ThemesAdapter relies on this call having run.
        loadThemes();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.themes_opt_menu, menu);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Each time the options menu opens, any selection mode is left and its selection cleared,
        // before a new command is chosen.
        setMode(0);

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Builds each managed dialog once: 120 importing, 110 error, 130 message, 140 deleting, and
     * null for any other id. Their text is filled in onPrepareDialog each time they show.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog rc = null;

        switch (id) {
        case 120:
            rc = createImportingDialog();
            break;
        case 110:
            rc = createErrorDialog();
            break;
        case 130:
            rc = createMessageDialog();
            break;
        case 140:
            rc = createDeletingDialog();
            break;
        }

        return rc;
    }

    /**
     * Records the dialog under the lock the dismiss listener uses, then shows the current status
     * text from app state.
     */
    private void initImportingDialog(Dialog dlg) {
        synchronized (this) {
            importDialog = dlg;
        }

        TextView tv = (TextView) importDialog.findViewById(ViewIds.filenameTextView);
        tv.setText(app.appState.getStatusText());
    }

    private void initErrorDialog(Dialog dlg) {
        TextView tv = (TextView) dlg.findViewById(ViewIds.msgTextView);
        tv.setText(app.appState.getErrorMessage());
    }

    private void initFinishedDialog(Dialog dlg) {
        TextView tv = (TextView) dlg.findViewById(ViewIds.msgTextView);
        tv.setText(StringIds.msg_import_finished);
    }

    private void initDeletingDialog(Dialog dlg) {
    }

    /**
     * The panel is visible only while app state reports a filter; the description text is set
     * either way.
     */
    private void updateFilterPanel() {
        int visibility = (app.appState.hasFilter()) ? View.VISIBLE : View.GONE;
        filterPanel.setVisibility(visibility);
        filterTextView.setText(app.appState.describeFilter());
    }
    
    final void selectAll() {
        ThemesAdapter adapter = (ThemesAdapter)themesList.getAdapter();
        adapter.collectIds();
    }
    
    final void unselectAll() {
        ThemesAdapter adapter = (ThemesAdapter)themesList.getAdapter();
        adapter.clearSelection();
    }
    
    /**
     * Hands the selected ids to app state, then returns to mode 0, which clears the adapter
     * selection and hides the panels.
     */
    final void deleteSelected() {
        ThemesAdapter adapter = (ThemesAdapter)themesList.getAdapter();
        ArrayList ids = adapter.getSelectedIds();
        app.appState.deleteThemes(ids);
        setMode(0);
    }
    
    /**
     * Status 1 marks themes active and 0 inactive, the same values activateTheme and
     * deactivateTheme use for a single id.
     */
    final void activateSelected() {
        ThemesAdapter adapter = (ThemesAdapter)themesList.getAdapter();
        app.appState.setThemesStatus(adapter.getSelectedIds(), 1);
        setMode(0);
    }
    
    final void deactivateSelected() {
        ThemesAdapter adapter = (ThemesAdapter)themesList.getAdapter();
        app.appState.setThemesStatus(adapter.getSelectedIds(), 0);
        setMode(0);
    }

    /**
     * Resets state through clearThemeSelection and redraws the filter panel; the list itself is
     * not requeried here.
     */
    final void clearFilter() {
        app.appState.clearThemeSelection();
        updateFilterPanel();
    }


    /**
     * Kept as fields, so each onResume registers the same two instances.
     */
    private Validator themesListener = new ThemesEventListener(this);
    private ChangeListener statusListener = new ThemesStatusListener(this);

    private void registerListeners() {
        app.appState.setValidator(themesListener);
        app.appState.setListener(statusListener);
    }

    /**
     * Called only when the activity is finishing.
     */
    private void unregisterListeners() {
        app.appState.setValidator(null);
        app.appState.setListener(null);
    }
    
    /**
     * Not cancelable, so the close button, which also resets the app-state value, is the only way
     * to close it.
     */
    private Dialog createErrorDialog() {
        Dialog dlg = new Dialog(this);

        dlg.setTitle(StringIds.eerror);

        dlg.setContentView(LayoutIds.error_dlg);
        dlg.setCancelable(false);

        Button closeBtn = (Button) dlg.findViewById(ViewIds.closeBtn);
        closeBtn.setOnClickListener(new CloseErrorListener(this, dlg));

        return dlg;
    }

    /**
     * Not cancelable. It closes through dismissDialogSafe once the import operation is done, and
     * its dismiss listener then clears importDialog.
     */
    private Dialog createImportingDialog() {
        Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dlg.setContentView(LayoutIds.themes_importing_dlg);
        dlg.setCancelable(false);
        dlg.setOnDismissListener(new ImportDialogDismissListener(this));

        return dlg;
    }
    
    /**
     * Called on event 40 to refresh the status text during an import. The managed dialog is shown
     * first only when none is recorded, and the following call records it and sets its text.
     */
    final void showImportingDialog() {
        if (importDialog == null) {
            AndroidUtils.showDialogSafe(this, 120);
        }
        initImportingDialog(importDialog);
    }

    private Dialog createMessageDialog() {
        Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dlg.setContentView(LayoutIds.msg_dlg);
        dlg.setCancelable(false);

        Button okBtn = (Button) dlg.findViewById(ViewIds.okBtn);

        okBtn.setOnClickListener(new MessageOkListener(this, dlg));

        return dlg;
    }

    /**
     * Not cancelable and has no buttons; it is dismissed only in onOperationDone when operation
     * 400 finishes.
     */
    private Dialog createDeletingDialog() {
        Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dlg.setContentView(LayoutIds.themes_deleting_dlg);
        dlg.setCancelable(false);

        return dlg;
    }

    /**
     * Creates the adapter on the first call and swaps in a fresh cursor after that, then syncs the
     * filter panel. It runs after each filter choice and on event 15.
     */
    public void loadThemes() {
        Cursor cursor = app.appState.database.searchThemes();

        if (themesList.getAdapter() == null) {
            themesList.setAdapter(new ThemesAdapter(this, cursor));
        } else {
            ((ThemesAdapter) themesList.getAdapter()).changeCursor(cursor);
        }
        
        updateFilterPanel();
    }

    /**
     * Maps a status to a dialog: 300 importing, 400 deleting, -3 and -4 error, and any other value
     * shows nothing. The filter panel is refreshed in every case.
     */
    protected void showOperationStatus(int status) {
        switch (status) {
            case 300:
                AndroidUtils.showDialogSafe(this, 120);
                break;
            case 400:
                AndroidUtils.showDialogSafe(this, 140);
                break;
            case -4:
            case -3:
                AndroidUtils.showDialogSafe(this, 110);
                break;
        }

        updateFilterPanel();
    }

    /**
     * operation is the previous status and status is the new one. Example: an import ending with 0
     * arrives as (300, 0), so dialog 120 is dismissed, 130 shows the finished message, and
     * showOperationStatus(0) adds nothing. An import ending with -3 dismisses 120 and then shows
     * error dialog 110.
     */
    protected void onOperationDone(int operation, int status) {

        if (operation == 300) {
            AndroidUtils.dismissDialogSafe(this, 120);

            if (status == 0) {
                AndroidUtils.showDialogSafe(this, 130);
            }
        } else if (operation == 400) {
            AndroidUtils.dismissDialogSafe(this, 140);
        }

        showOperationStatus(status);
    }

    /**
     * The dialog is cancelable, so back dismisses it too, and the dismiss listener then closes the
     * sentences cursor.
     */
    public void showSentences(long id) {
        Dialog dlg = new Dialog(this);
        dlg.setTitle(app.appState.database.getThemeTitle(id));

        dlg.setContentView(LayoutIds.sentences_list_dlg);
        dlg.setCancelable(true);

        ListView lst = (ListView) dlg.findViewById(ViewIds.sentencesListView);
        Cursor cursor = app.appState.database.querySentencesByTheme(id);
        lst.setAdapter(new SentenceCursorAdapter(this, cursor));

        dlg.setOnDismissListener(new CloseCursorOnDismissListener(this, cursor));

        dlg.show();
    }

    /**
     * Shows or hides both panels together and tells the adapter whether rows can be selected. The
     * mode field is left unchanged, so callers keep the two in step.
     */
    protected void setSelectionMode(boolean mode) {
        topPanel.setVisibility(mode ? View.VISIBLE : View.GONE);
        bottomPanel.setVisibility(mode ? View.VISIBLE : View.GONE);
        ThemesAdapter adapter = (ThemesAdapter)themesList.getAdapter();
        adapter.setSelectionEnabled(mode);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.themes_ctx_menu, menu);
    }

    /**
     * The dialog owns the cursor: the item click reads from it and the dismiss listener closes it,
     * so it is not closed here.
     */
    protected void showRepositoryChooser() {
        Dialog dlg = new Dialog(this);
        dlg.setTitle(StringIds.lab_choose_themes_repository);

        dlg.setContentView(LayoutIds.themes_repositories_dlg);
        dlg.setCancelable(true);

        ListView lst = (ListView) dlg.findViewById(ViewIds.itemsListView);
        Cursor cursor = app.appState.database.queryThemesRepositories();
        lst.setAdapter(new RepositoriesAdapter(this, cursor, false));

        lst.setOnItemClickListener(new RepositoryItemClickListener(this, cursor, dlg));

        dlg.setOnDismissListener(new RepositoryDismissListener(this, cursor));
        dlg.show();
    }

    /**
     * Does nothing when the mode is unchanged, so repeated calls do not rebuild listeners. Modes 1
     * to 3 retarget the OK button and show the panels; any other value clears the selection and
     * hides them. Example: from mode 2, setMode(0) clears the selection, and calling it again does
     * nothing.
     */
    protected void setMode(int aMode) {
        if (mode != aMode) {
            mode = aMode;
            if (mode == 1) {
                okButton.setText(StringIds.lab_themes_delete);
                okButton.setOnClickListener(new DeleteSelectedListener(this));
                setSelectionMode(true);
            } else if (mode == 2) {
                okButton.setText(StringIds.lab_themes_activate);
                okButton.setOnClickListener(new ActivateSelectedListener(this));
                setSelectionMode(true);
            } else if (mode == 3) {
                okButton.setText(StringIds.lab_themes_deactivate);
                okButton.setOnClickListener(new DeactivateSelectedListener(this));
                setSelectionMode(true);
            } else {
                ThemesAdapter adapter = (ThemesAdapter)themesList.getAdapter();
                adapter.clearSelection();
                setSelectionMode(false);
            }
        }
    }

    /**
     * Asks before deleting one theme. The dialog is not cancelable, so only its confirm or cancel
     * button closes it, and confirm passes the captured id on.
     */
    protected void confirmDeleteTheme(long id) {
        Dialog dlg = new Dialog(this);
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dlg.setContentView(LayoutIds.confirm_dlg);
        dlg.setCancelable(false);

        TextView msg = (TextView) dlg.findViewById(ViewIds.msgTextView);
        msg.setText(getString(StringIds.msg_theme_delete_confirm));
        
        Button confirmBtn = (Button) dlg.findViewById(ViewIds.confirmBtn);
        confirmBtn.setOnClickListener(new ConfirmDeleteListener(this, dlg, id));

        Button cancelBtn = (Button) dlg.findViewById(ViewIds.cancelBtn);
        cancelBtn.setOnClickListener(new DeleteCancelListener(this, dlg));

        dlg.show();
    }

    /**
     * Opens the chooser at the last directory with multiselect on and a case-insensitive .xml
     * filter. The result comes back as request 100.
     */
    protected void chooseImportFile() {
        Intent intent = new Intent(this, FileChooseActivity.class);
        intent.putExtra("DIRECTORY", lastImportDir);
        intent.putExtra("HOME_DIRECTORY", app.appState.getSettings().getImportHomeDir());
        intent.putExtra("FILTER", ".*\\.[xX][mM][lL]");
        intent.putExtra("MULTISELECT", true);
        startActivityForResult(intent, 100);
    }

    /**
     * Cancelled results are ignored. Request 100 is the file chooser and 101 the repository
     * installer. Each starts an import only for a non-empty list, passing false for chosen files
     * and true for repository files. lastImportDir is updated even when nothing was selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    lastImportDir = data.getStringExtra("DIRECTORY");
                    ArrayList<String> selected = data.getStringArrayListExtra("SELECTED");
                    if (selected != null && selected.size() != 0) {
                        app.appState.startImport(selected, false);
                    }
                    break;
                }
                case 101: {
                    ArrayList<String> files = data.getStringArrayListExtra("FILES_TO_IMPORT");
                    if (files != null && files.size() != 0) {
                        app.appState.startImport(files, true);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Act on one id without entering a selection mode.
     */
    protected void activateTheme(long id) {
        app.appState.setThemeStatus(id, 1);
    }

    /**
     * Enter a bulk mode; the OK button then applies the action to the selected rows.
     */
    protected void setDeleteMode() {
        setMode(1);
    }
    
    protected void deactivateTheme(long id) {
        app.appState.setThemeStatus(id, 0);
    }

    protected void setActivateMode() {
        setMode(2);
    }
    
    protected void setDeactivateMode() {
        setMode(3);
    }

    /**
     * Shows a display name for each language code and falls back to a fixed label when a code
     * cannot be parsed. If app state returns null, no dialog appears.
     */
    protected void pickLanguage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.lab_pick_an_item);

        String[] languages = app.appState.listThemeLanguages();
        if (languages != null) {
            String[] descriptions = new String[languages.length];
            for (int i = 0; i < languages.length; i++) {
                Locale loc = AndroidUtils.parseLocale(languages[i]);
                descriptions[i] = loc == null ? "<unknown language>" : AndroidUtils.getLocaleDisplayName(loc); 
            }

            builder.setItems(descriptions, new LanguageChoiceListener(this, languages));
            builder.create().show();
        }
    }

    /**
     * Offers two fixed choices and applies the tapped index as the active-state filter.
     */
    protected void pickActiveState() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringIds.lab_pick_an_item);
        // Index 0 is inactive and 1 is active. The index goes straight to setFilterActiveState, so this
        // order must match those values.
        String[] stateShow = new String[2];
        stateShow[0] = getString(StringIds.msg_not_active);
        stateShow[1] = getString(StringIds.msg_active);
        builder.setItems(stateShow, new ActiveChoiceListener(this));
        builder.create().show();
    }

    /**
     * The dialog is cancelable, so back closes it as the cancel button does, leaving the filter
     * unchanged.
     */
    protected void enterWords() {
        Dialog dlg = new Dialog(this);
        dlg.setTitle(StringIds.lab_enter_words);

        dlg.setContentView(LayoutIds.enter_words_dlg);
        dlg.setCancelable(true);

        Button okBtn = (Button)dlg.findViewById(ViewIds.okBtn);
        okBtn.setOnClickListener(new EnterWordsOkListener(this, dlg));
        
        Button cancelBtn = (Button)dlg.findViewById(ViewIds.cancelBtn);
        cancelBtn.setOnClickListener(new EnterWordsCancelListener(this, dlg));
        
        dlg.show();
    }

    /**
     * Back first leaves a selection mode; only in mode 0 is the press passed to the app's current
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (mode != 0) {
            setMode(0);
        } else {
            app.getCurrentActivity().onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerListeners();

        // Runs after onRestoreInstanceState, so the panels follow the mode restored there.
        setSelectionMode(mode != 0);
    }

    /**
     * A plain pause keeps both listeners registered, so events can still post to this screen while
     * it is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (isFinishing()) {
            unregisterListeners();
        }
    }

    /**
     * Runs each time a managed dialog is shown, so its text reflects app state at that moment
     * rather than when it was built.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 120:
                initImportingDialog(dialog);
                break;
            case 110:
                initErrorDialog(dialog);
                break;
            case 130:
                initFinishedDialog(dialog);
                break;
            case 140:
                initDeletingDialog(dialog);
                break;
        }
    }

    /**
     * The adapter, created in onCreate, restores its own selection. setMode then rebuilds the OK
     * button for the saved mode, and onResume syncs the panels.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        ThemesAdapter adapter = (ThemesAdapter) themesList.getAdapter();
        adapter.restoreState(savedInstanceState);

        lastImportDir = savedInstanceState.getString("LAST_IMPORT_DIR");
        setMode(savedInstanceState.getInt("STATE", 0));
    }

    /**
     * Stores the mode under STATE, the last chooser directory and the adapter's own state;
     * onRestoreInstanceState reads the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("STATE", mode);
        outState.putString("LAST_IMPORT_DIR", lastImportDir);

        ThemesAdapter adapter = (ThemesAdapter) themesList.getAdapter();
        adapter.saveState(outState);
    }
}
