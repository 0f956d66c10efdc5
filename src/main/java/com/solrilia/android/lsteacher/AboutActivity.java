/*
 * Extends the shared About screen with one rule for its rate and pro buttons. Both are visible
 * only when a market app is installed, and both are hidden otherwise.
 */
package com.solrilia.android.lsteacher;

import android.os.Bundle;
import android.view.View;

import com.solrilia.util.android.AndroidUtils;

public class AboutActivity extends com.solrilia.android.lsshared.AboutActivity
{
   @Override
   public void 
   onCreate (Bundle savedInstanceState)
   {
      super.onCreate (savedInstanceState);
      
      rateButton.setVisibility ((AndroidUtils.hasMarketApp (this)) ? View.VISIBLE : View.GONE);
      proButton.setVisibility ((!AndroidUtils.hasMarketApp (this)) ? View.GONE : View.VISIBLE);
   }
}
