/*
 * Reacts to a file row's checkbox by changing the selection list of the adapter that bound it,
 * using the file at the stored row position. In multi-select mode it adds or removes that file's
 * absolute path; otherwise it makes that path the only one selected.
 */
package com.solrilia.android.lsshared;

import android.widget.CompoundButton;

import java.io.File;
import java.util.Collections;

class FileCheckListener implements CompoundButton.OnCheckedChangeListener 
{
  final FileChooserAdapter adapter; 
  private final int position;
   
  FileCheckListener (FileChooserAdapter aAdapter, int aPosition)
  {
     adapter = aAdapter;
     position = aPosition;
  }
   
@Override
public void 
onCheckedChanged (CompoundButton buttonView, boolean isChecked) 
{
   if (adapter.multiSelect)
   {
      if (isChecked)
      {
         adapter.selectedPaths.add (((File)adapter.getItem (position)).getAbsolutePath());
      }
      else 
      {
         adapter.selectedPaths.remove (((File)adapter.getItem (position)).getAbsolutePath());
      }
      // Keeps the paths in String natural order, so "/b" comes before "/c" in getSelectedPaths.
      Collections.sort (adapter.selectedPaths);
   }
   else 
   {
      adapter.clearSelection();
      adapter.selectedPaths.add (((File)adapter.getItem (position)).getAbsolutePath());
      // Redraws every row, so a box that was checked earlier now shows unchecked because only this
      // path is selected.
      adapter.notifyDataSetChanged();
   }
}
}
