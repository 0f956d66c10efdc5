/*
 * Handles a tap in a choice dialog: it closes the dialog, then passes the String at the tapped
 * index of choices to the activity's setLanguage. choices must hold Strings in the same order as
 * the dialog's items.
 */
package com.solrilia.android.lsshared;

import android.content.DialogInterface;

import java.util.ArrayList;

class ThemeChoiceListener implements DialogInterface.OnClickListener 
{
   final InstallThemesActivity activity;
   private final ArrayList choices;
   
   ThemeChoiceListener (InstallThemesActivity aActivity, ArrayList aChoices)
   {
      activity = aActivity;
      choices = aChoices;
   }

   @Override
   public void 
   onClick (DialogInterface dialog, int which) 
   {
      dialog.dismiss();
      activity.setLanguage ((String)choices.get (which));
   } 
}
