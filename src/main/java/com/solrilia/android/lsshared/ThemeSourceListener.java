/*
 * Forwards each download progress report to the activity's UI thread as a ProgressRunnable that
 * carries the task, so the views are updated on that thread.
 */
package com.solrilia.android.lsshared;

class ThemeSourceListener implements DownloadProgressListener 
{
   final InstallThemesActivity activity;
   
   ThemeSourceListener (InstallThemesActivity aActivity)
   {
      activity = aActivity;
   }
   
   @Override
   public void 
   onProgressChanged (DownloadTask task) 
   {
      activity.runOnUiThread (new ProgressRunnable (this, task));
   }
}
