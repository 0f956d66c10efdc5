/*
 * Application object for this edition. It makes logging a no-op through DiscardingLogBackend,
 * registers hint texts under numeric keys, loads the hints on init and saves them on shutdown. It
 * also keeps an in-memory flag for whether ads are shown; the flag starts true, AdClickListener
 * clears it, and LSTeacherActivity.onDestroy sets it again.
 */
package com.solrilia.android.lsteacher;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;

import com.solrilia.android.lsshared.LsApplication;
import com.solrilia.util.android.WebViewActivity;
import com.solrilia.util.common.Logger;

public class LSTeacherApp extends LsApplication implements SensorEventListener 
{
   private boolean adsEnabled = true;
   
   public static void
   openAdsPage (Context context)
   {
      // Opens the app's bundled HTML ads page from its assets in WebViewActivity, passing the page
      // address under the "URL" extra.
      Intent webIntent = new Intent (context, WebViewActivity.class);
      webIntent.putExtra ("URL", "file:///android_asset/html/solrilia_ads/index.html");
      context.startActivity (webIntent);
   }
   
   @Override
   public String
   getAppName()
   {
      return getString (R.string.app_name);
   }
   
   public void
   setAdsEnabled (boolean aEnabled)
   {
      adsEnabled = aEnabled;
   }
   
   @Override
   public void 
   init() 
   {
      Logger.info ("LSTeacherApp", "init()");
      
      // super runs first, so the hints load after the base init; shutdown likewise saves it
      // after the base shutdown.
      super.init();
      hints.load (this);
   }

   @Override
   public void 
   shutdown() 
   {
      Logger.info ("LSTeacherApp", "shutdown()");

      super.shutdown();
      hints.save (this);
   }


   public boolean 
   isAdsEnabled() 
   {
      return adsEnabled;
   }

   @Override
   public String getVersionSuffix() 
   {
      return ".GP";
   }
   
   @Override
   public void onCreate()
   {
      super.onCreate();

      // Installed right after super.onCreate, so Logger calls made after this point go to a
      // backend that discards them.
      Logger.setBackend (new DiscardingLogBackend(this));
      
      // LearningActivity uses keys 10 and 11, and key 30 when those two are not shown;
      // ThemesActivity uses key 20.
      hints.register (10, R.string.hint_learning);
      hints.register (11, R.string.hint_dont_hear);
      hints.register (20, R.string.hint_use_themes_install);
      hints.register (30, R.string.hint_use_auto_next_sentence);
   }
}
