/*
 * Main tabbed screen of this edition: it adds an ad panel and an exit promo to the shared
 * MainTabActivity and names the activity classes its tabs open. onCreate sets up the panel and, if
 * Google Play services are available, posts an AdLoadRunnable on handler five seconds later.
 * onDestroy clears that handler, removes the ad and turns ads back on in LSTeacherApp.
 * AdClickListener can turn ads off, and onResume reads that flag each time to show or hide the
 * panel. Analytics tracking runs between onStart and onStop, except in QA builds.
 */
package com.solrilia.android.lsteacher;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.analytics.tracking.android.EasyTracker;
import com.solrilia.android.lsshared.MainTabActivity;
import com.solrilia.util.android.AndroidUtils;
import com.solrilia.util.android.HomeAdsLoader;
import com.solrilia.util.android.google.ads.AdPanel;
import com.solrilia.util.android.google.ads.HintPlace;

public class LSTeacherActivity extends MainTabActivity 
{
   /**
    * Devices that receive test ads. AdLoadRunnable passes this array only in QA builds; the first
    * entry is the emulator constant from the ads library.
    */
   static final String[] testDeviceIds = { AdRequest.DEVICE_ID_EMULATOR, 
      "95D92FFB45A66591440B30C59078DB5F",
      "5D5B4286D38E082E27131112C1CF5BF3",
      "E0F97FA9D58F0E0F898D67B7D2D33383",
      "A08AC2CC9732251777CD22BF4174C4A8"
   };
   
   /**
    * Assigned in onCreate from the layout; the methods below rely on it being set by then.
    */
   AdPanel adPanel;
   final Handler handler = new Handler();
   
   private boolean
   isAdPanelVisible()
   {
      return adPanel.getVisibility() == View.VISIBLE; 
   }
   
   private boolean 
   checkPlayServices() 
   {
      // A result of 0 means services are available. Any other code shows the library's error
      // dialog and returns false, so onCreate does not schedule the ad load.
      int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
      if (resultCode != 0) 
      {
         Dialog errDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, this, 12345);
         errDialog.show();
         return false;
      }
      return true;
   }
   
   @Override
   public Class
   getLearningActivityClass()
   {
      return LearningActivity.class;
   }
   
   public void
   setAdPanelVisible (boolean visible)
   {
      if (visible)
      {
         adPanel.setVisibility (View.VISIBLE);
      }
      else 
      {
         adPanel.setVisibility (View.GONE);
      }
   }
   
   @Override
   public Class 
   getThemesActivityClass() 
   {
      return ThemesActivity.class;
   }
   
   @Override
   public Class
   getSettingsActivityClass()
   {
      return SettingsActivity.class;
   }
   
   @Override
   public Class
   getAboutActivityClass()
   {
      return AboutActivity.class;
   }
      
   @Override
   protected void 
   showExitDialog()
   {
      // The promo appears only when a market app exists and the current time in milliseconds is
      // divisible by 3, which is roughly one exit in three. For example, at 1000 ms, 1000 % 3 is
      // 1, so that exit uses the base dialog.
      if (AndroidUtils.hasMarketApp(this) && (System.currentTimeMillis() % 3) == 0)
      {
         final Dialog dialog = new Dialog(this);

         dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
         dialog.setContentView (R.layout.finish_promo_dlg);

         dialog.setCancelable (true);
         // PromoDismissListener has an empty body, so dismissing this dialog runs no extra code.
         dialog.setOnDismissListener (new PromoDismissListener(this));

         TextView promoMessage = (TextView) dialog.findViewById (R.id.msgTextView);
         // The message resource writes square brackets in place of angle brackets. They are
         // swapped back before the text is parsed as HTML, so "[b]" renders as bold.
         promoMessage.setText (Html.fromHtml (promoMessage.getText().toString().replace('[', '<').replace (']', '>')));

         ((Button) dialog.findViewById (R.id.upgradeBtn)).setOnClickListener (new UpgradeClickListener(this, dialog));
         ((Button) dialog.findViewById (R.id.laterBtn)).setOnClickListener (new LaterClickListener(this, dialog));
         ((Button) dialog.findViewById (R.id.cancelBtn)).setOnClickListener (new CancelClickListener(this, dialog));

         dialog.show();
      }
      else 
      {
         // Every exit that skips the promo uses the shared dialog from MainTabActivity.
         super.showExitDialog();
      }
   }
   
   @Override
   public void 
   onCreate (Bundle savedInstanceState) 
   {
      super.onCreate (savedInstanceState);
      adPanel = (AdPanel)findViewById(R.id.adPanel);
      adPanel.setAdHintText (getString (R.string.ad_hint_text));
      adPanel.setOnAdClickListener (new AdClickListener(this));
      adPanel.setOnAdShowListener (new AdShowListener(this));
      // The hint starts hidden; AdShowListener shows it whenever no ad is displayed.
      adPanel.setHintVisible (false);
      adPanel.setAdHintPlace (HintPlace.TOP);
      adPanel.showHomeBanner (5000);

      // Caps the banner height with a value read from integer resources.
      int height = getResources().getInteger (R.integer.adbanner_height);
      adPanel.setMaxBannerHeight (height);      
      
      if (checkPlayServices())
      {
         Runnable runnable = new AdLoadRunnable (this); 
         // The activity's Handler binds to the main looper, so the runnable runs on the UI thread;
         // onDestroy removes it if it has not run yet.
         handler.postDelayed (runnable, 5000);
      }
      // Runs whether or not Play services were found. It passes the home ad view, the device
      // locale and the path of the app's files directory.
      HomeAdsLoader.create (adPanel.getHomeAdView(), getResources().getConfiguration().locale, getFilesDir().toString()).execute();
   }
   
   @Override
   protected void 
   onDestroy() 
   {
      // Passing null removes every pending callback and message, including an AdLoadRunnable that
      // has not yet run, so it cannot load an ad into a destroyed activity.
      handler.removeCallbacksAndMessages (null);
      if (adPanel != null)
      {
         // Guarded because adPanel is set only once onCreate reaches the view lookup.
         adPanel.removeAd();
      }
      super.onDestroy();
      ((LSTeacherApp) app).setAdsEnabled(true);
   }
   
   @Override
   protected void 
   onRestoreInstanceState (Bundle savedInstanceState) 
   {
      super.onRestoreInstanceState (savedInstanceState);
   }
   
   @Override
   protected void 
   onResume() 
   {
      super.onResume();
      // The flag lives in the application object and outlasts this activity's pauses, so a panel
      // closed through AdClickListener stays hidden when the user returns.
      if (((LSTeacherApp)app).isAdsEnabled())
      {
         setAdPanelVisible (true);
      }
      else 
      {
         setAdPanelVisible (false);
      }
   }
   
   @Override
   protected void 
   onSaveInstanceState (Bundle outState) 
   {
      super.onSaveInstanceState (outState);
      // Records whether the panel is showing at save time, not the app-wide ads flag.
      outState.putBoolean ("ADS_PANEL_ENABLED", isAdPanelVisible());
   }
  
   @Override
   public void onStart() 
   {
      super.onStart();
      // QA builds skip analytics, and onStop uses the same test, so start and stop calls stay
      // paired.
      if (!app.isQaBuild())
      {
         EasyTracker.getInstance (getApplication()).activityStart (this);
      }
   }

   @Override
   protected void 
   onStop()
   {
      super.onStop();
      if (!app.isQaBuild())
      {
         EasyTracker.getInstance (getApplication()).activityStop (this);
      }
   }
}
