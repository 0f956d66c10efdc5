/*
 * Lists downloadable theme packages for one language group and tracks which package names the user
 * has checked. loadThemeGroups reads the groups from xlist.xml, filterByGroup fills the adapter
 * with one group's RepositoryDescriptor items, and buildDownloads turns the checked items into
 * DownloadFile entries. Each row marks its themes as new or updated against the installed
 * database, and its checkbox edits selectedNames through ThemeSelectionListener. The selection can
 * be saved to and restored from a Bundle.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrilia.util.common.Logger;
import com.solrilia.util.common.XmlUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

public class ThemeListAdapter extends ArrayAdapter {

    private LsApplication app;
    private ArrayList themeGroups;
    /**
     * Holds package names, not positions, and filterByGroup does not clear it, so it can hold
     * names absent from the current group.
     */
    ArrayList selectedNames;

    @SuppressWarnings("unchecked")
    public ThemeListAdapter(Context ctx) {
        // Resource 0 is passed because getView inflates its own row layout.
        super(ctx, 0);
        app = (LsApplication) ctx.getApplicationContext();
        selectedNames = new ArrayList();
        themeGroups = new ArrayList();
    }

    private Activity getActivity() {
        return (Activity) getContext();
    }

    public void clearSelection() {
        selectedNames.clear();
        notifyDataSetChanged();
    }

    public void saveSelection(Bundle outState) {
        outState.putStringArrayList("SELECTED_NAMES", selectedNames);
    }

    @SuppressWarnings("unchecked")
    public void loadThemeGroups(String targetDir) {
        String xlistPath = targetDir + "/" + "xlist.xml";
        // The old groups are cleared before the file under targetDir is loaded into the list.
        themeGroups.clear();
        XmlUtils.loadCollectionFromFile(xlistPath, "xlist", "language", themeGroups, LanguageGroup.class);
    }

    public void selectAll() {
        selectedNames.clear();
        // Only items now in the adapter, that is the filtered group, end up selected; earlier
        // names are dropped.
        for (int i = 0; i < getCount(); i++) {
            selectedNames.add(((RepositoryDescriptor) getItem(i)).name);
        }
        notifyDataSetChanged();
    }

    public void restoreSelection(Bundle inState) {
        // Replaces the list object itself with the Bundle's list, which is null when the key is
        // absent.
        selectedNames = inState.getStringArrayList("SELECTED_NAMES");
    }

    public void filterByGroup(String groupName) {
        // Group codes are compared ignoring case. Every matching group's items are appended, and
        // with no match the adapter is left empty.
        clear();
        for (Iterator it = themeGroups.iterator(); it.hasNext();) {
            LanguageGroup lg = (LanguageGroup) it.next();
            if (lg.code.equalsIgnoreCase(groupName)) {
                for (Iterator it2 = lg.items.iterator(); it2.hasNext();) {
                    add((RepositoryDescriptor) it2.next());
                }
                notifyDataSetChanged();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public ArrayList getGroupNames() {
        ArrayList ret = new ArrayList();
        for (Iterator it = themeGroups.iterator(); it.hasNext();) {
            LanguageGroup lg = (LanguageGroup) it.next();
            ret.add(lg.code);
        }
        return ret;
    }

    /**
     * The target path is targetDir plus the last segment of the URL's path: a path of
     * /a/b/pack.zip with targetDir /sd/x gives /sd/x/pack.zip. An item whose file does not parse
     * as a URL is logged and skipped, so the result can be shorter than the selection.
     */
    @SuppressWarnings("unchecked")
    public ArrayList buildDownloads(String targetDir) {
        ArrayList downloads = new ArrayList();
        for (int i = 0; i < getCount(); i++) {
            RepositoryDescriptor rd = (RepositoryDescriptor) getItem(i);
            if (selectedNames.contains(rd.name)) {
                try {
                    URL url = new URL(rd.file);
                    String path = url.getPath();
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    DownloadFile item = new DownloadFile();
                    item.name = rd.name;
                    item.url = rd.file;
                    item.path = targetDir + "/" + name;
                    item.completed = false;
                    downloads.add(item);
                } catch (Exception e) {
                    Logger.error("InstallThemesAdapter", e.getMessage());
                }
            }
        }
        return downloads;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new one is inflated only when none is passed in.
        if (convertView == null) {
            convertView = getActivity().getLayoutInflater().inflate(
                    LayoutIds.install_themes_item, null);
        }
        String themeName = ((RepositoryDescriptor) getItem(position)).name;
        // installStatus is 0 when every theme is installed and current, 1 when any is missing ("new"),
        // and 2 when any is older than ti.version ("updated").
        int installStatus = 0;
        // The loop stops at the first theme missing from the database, so 1 wins over 2. An
        // outdated theme sets 2 and scanning goes on, in case a later theme is missing.
        for (Iterator it = ((RepositoryDescriptor) getItem(position)).themes.iterator(); it.hasNext(); ) {
            ThemeInfo ti = (ThemeInfo) it.next();
            SentenceInfo si = app.appState.database.getThemeByTitle(ti.title);
            if (si == null) {
                installStatus = 1;
                break;
            }
            if (si.version < ti.version) {
                installStatus = 2;
                continue;
            }
        }
        TextView statusTextView = (TextView) convertView.findViewById(ViewIds.statusTextView);
        if (installStatus == 0) {
            statusTextView.setVisibility(View.GONE);
        } else {
            statusTextView.setVisibility(View.VISIBLE);
            if (installStatus == 1) {
                statusTextView.setText(getContext().getString(StringIds.lab_install_theme_status_new));
            } else {
                if (installStatus == 2) {
                    statusTextView.setText(getContext().getString(StringIds.lab_install_theme_status_updated));
                } else {
                    statusTextView.setText(null);
                }
            }
        }
        ((TextView) convertView.findViewById(ViewIds.nameTextView))
                .setText(themeName);
        TextView contentsTextView = (TextView) convertView
                .findViewById(ViewIds.contentsTextView);
        String descrip = ((RepositoryDescriptor) getItem(position)).getDescription();
        contentsTextView.setText(descrip);
        contentsTextView.setVisibility(descrip.trim().length() > 0 ? View.VISIBLE
                : View.GONE);
        CheckBox checkBox = (CheckBox) convertView.findViewById(ViewIds.selCheckBox);
        // The new listener is attached before setChecked, so a recycled row's old listener cannot
        // edit another theme's name. The change event that setChecked may fire only adds a name
        // already present or removes one already absent, which leaves selectedNames unchanged.
        checkBox.setOnCheckedChangeListener(new ThemeSelectionListener(this, themeName));
        boolean isSelected = selectedNames.contains(((RepositoryDescriptor) getItem(position)).name);
        checkBox.setChecked(isSelected);
        return convertView;
    }

}
