/*
 * Later button of the exit promo. It closes the dialog and then finishes the activity, completing
 * the exit the user started.
 */
package com.solrilia.android.lsteacher;

import android.app.Dialog;
import android.view.View;

class LaterClickListener implements View.OnClickListener 
{
   final LSTeacherActivity activity;
   private final Dialog dialog;
   
   LaterClickListener (LSTeacherActivity aActivity, Dialog aDialog)
   {
      activity = aActivity;
      dialog = aDialog;
   }
   
   @Override
   public void 
   onClick (View v) 
   {
      dialog.dismiss();
      activity.finish();
   }
}
