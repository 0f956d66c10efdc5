/*
 * Opens the sentences of a theme when its row is tapped. It passes the row id that the list
 * adapter reports, not the position.
 */
package com.solrilia.android.lsteacher;

import android.view.View;
import android.widget.AdapterView;

class ThemeItemClickListener implements AdapterView.OnItemClickListener 
{
   final ThemesActivity activity;
   
   ThemeItemClickListener (ThemesActivity aActivity)
   {
      activity = aActivity;
   }
   
   @Override
   public void 
   onItemClick (AdapterView parent, View view, int position, long id) 
   {
      activity.showSentences (id);
   }
}
