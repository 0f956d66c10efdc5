/*
 * Backs a file-picker list where each row is a File in the current directory, listed through
 * FileListFilter and ordered by FileNameComparator. The chosen absolute paths are kept in
 * selectedPaths. refresh reloads the rows from currentDir. navigateTo swaps the directory, empties
 * the selection, reloads the rows and then tells the OnDirectoryChangeListener. getView binds each
 * row and gives its checkbox a FileCheckListener, which edits selectedPaths directly; in
 * single-select mode that listener also calls clearSelection and notifyDataSetChanged on this
 * adapter.
 */
package com.solrilia.android.lsshared;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class FileChooserAdapter extends ArrayAdapter
{
   private OnDirectoryChangeListener listener; 

   /**
    * Absolute paths of the checked files. getView and FileCheckListener read and change this list
    * directly. setSelectedPaths stores the caller's list object itself, so later checks and
    * unchecks also appear in that list.
    */
   ArrayList selectedPaths = new ArrayList();
   /**
    * Starts at the filesystem root, which the constructor's refresh lists first.
    */
   private File currentDir = new File ("/");
   String fileNamePattern;
   boolean multiSelect;
   
   /**
    * Views of the row most recently bound by getView; each getView call overwrites them.
    */
   ImageView dirIcon;
   CheckBox selectBox;
   TextView nameLabel;
   
   private Activity
   getActivity()
   {
      // Casts the context, so the adapter must be built with an Activity; any other Context makes
      // getView throw ClassCastException.
      return (Activity)getContext();
   }   
   
   public
   FileChooserAdapter(Context context, String fileNamePattern)
   {
      super(context, 0);
      this.fileNamePattern = fileNamePattern;
      // Multi-select stays on until setMultiSelect(false) is called.
      this.multiSelect = true;
      refresh();
   }
   
   final void 
   clearSelection()
   {
      selectedPaths.clear();
   }
   
   public void 
   refresh()
   {
      // Rows are cleared first, so a directory that cannot be listed leaves the list empty.
      this.clear();
      
      FileListFilter filter = new FileListFilter(this);
      // listFiles returns null when currentDir is not a directory or cannot be read.
      File[] files = currentDir.listFiles (filter);

      if (files != null) 
      {
         for (File f : files) 
         {
            this.add (f);
         }

         // Puts directories first, then orders by name ignoring case.
         sort (new FileNameComparator(this));
      }
   }
   
   public void
   setListener (OnDirectoryChangeListener directoryListener)
   {
      listener = directoryListener;
   }

   public void
   navigateTo (File dir) 
   {
      File oldDir = currentDir;
      currentDir = dir;
      // Paths chosen in the old directory are dropped before the new listing loads.
      selectedPaths.clear();
      refresh();
      if (listener != null)
      {
         // Runs after refresh, so the listener already sees the new rows; the directory that was
         // left is passed as oldDir.
         listener.onDirectoryChanged (this, oldDir);
      }
   }
   
   public void
   navigateToPath (String path)
   {
      // Only swaps currentDir and notifies the listener; the rows and selectedPaths stay as they
      // were until refresh() runs.
      File oldDir = currentDir;
      currentDir = new File (path);
      if (listener != null)
      {
         listener.onDirectoryChanged (this, oldDir);
      }
   }
   
   public void 
   setSelectedPaths (ArrayList paths)
   {
      selectedPaths = paths;
   }
   
   public void
   setMultiSelect (boolean allowMultiSelect)
   {
      multiSelect = allowMultiSelect;
   }
      
   public File 
   getCurrentDir () 
   {
      return currentDir;
   }

   public ArrayList
   getSelectedPaths()
   {
      return selectedPaths;
   }
   
   public boolean 
   isMultiSelect ()
   {
      return multiSelect;
   }
   
   @Override
   public View 
   getView (int position, View convertView, ViewGroup parent) 
   {
      if (convertView == null) 
      {
         LayoutInflater inflater = getActivity().getLayoutInflater();
         convertView = inflater.inflate (LayoutIds.file_choose_item, null);
      }
      dirIcon = (ImageView)convertView.findViewById (ViewIds.isDirImageView);
      // The folder icon shows only for directories, and the checkbox below shows only for plain
      // files.
      dirIcon.setVisibility ((((File)getItem (position)).isDirectory()) ? View.VISIBLE : View.GONE);
      
      selectBox = (CheckBox)convertView.findViewById (ViewIds.isSelCheckBox);
      selectBox.setVisibility ((((File)getItem (position)).isFile()) ? View.VISIBLE : View.GONE);
      // Recycled rows still hold the previous row's listener, so it is removed while the box shows
      // this file's state, and one bound to this position is set after.
      selectBox.setOnCheckedChangeListener (null);
      // Checked when this file's absolute path is found in selectedPaths.
      selectBox.setChecked (selectedPaths.indexOf (((File)getItem (position)).getAbsolutePath()) >= 0);
      selectBox.setOnCheckedChangeListener (new FileCheckListener (this, position));
      
      nameLabel = (TextView)convertView.findViewById (ViewIds.nameTextView);
      nameLabel.setText (((File)getItem (position)).getName());
      
      return convertView;
   }  
}
