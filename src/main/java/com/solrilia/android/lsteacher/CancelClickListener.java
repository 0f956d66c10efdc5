/*
 * Cancel button of the exit promo dialog. It only dismisses the dialog and leaves the activity
 * running, unlike LaterClickListener, which also finishes the activity.
 */
package com.solrilia.android.lsteacher;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener 
{
   final LSTeacherActivity activity;
   private final Dialog dialog;
   
   CancelClickListener (LSTeacherActivity aActivity, Dialog aDialog)
   {
      activity = aActivity;
      dialog = aDialog;
   }
   
   @Override
   public void 
   onClick (View v) 
   {
      dialog.dismiss();
   }
}
