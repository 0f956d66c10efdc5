/*
 * Requests a standard banner into the activity's ad panel, using the ad unit id from resources.
 * Test device ids are passed only in QA builds, and null otherwise. LSTeacherActivity posts this
 * runnable five seconds after onCreate.
 */
package com.solrilia.android.lsteacher;

class AdLoadRunnable implements Runnable 
{
   final LSTeacherActivity activity;
   
   AdLoadRunnable (LSTeacherActivity aActivity)
   {
      activity = aActivity;
   }
   
   @Override
   public void 
   run() 
   {
      activity.adPanel.loadAd (
         activity, com.google.android.gms.ads.AdSize.BANNER, 
         activity.getString (R.string.AD_UNIT_ID), 
         activity.app.isQaBuild() ? LSTeacherActivity.testDeviceIds : null);
   }
}
