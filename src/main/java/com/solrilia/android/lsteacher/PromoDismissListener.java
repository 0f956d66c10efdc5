/*
 * Dismiss callback for the exit promo dialog. Its body is empty, so dismissing the dialog by any
 * means runs nothing further here.
 */
package com.solrilia.android.lsteacher;

import android.content.DialogInterface;

class PromoDismissListener implements DialogInterface.OnDismissListener 
{
   final LSTeacherActivity activity;
   
   PromoDismissListener (LSTeacherActivity aActivity)
   {
      activity = aActivity;
   }

   @Override
   public void
   onDismiss (DialogInterface dialog)
   {
   }
}
