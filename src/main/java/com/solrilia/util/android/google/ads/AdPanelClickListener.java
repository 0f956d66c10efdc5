/*
 * Passes clicks on the home banner to the panel's OnAdClickListener, if one is set, with clicked
 * true.
 */
package com.solrilia.util.android.google.ads;

import android.view.View;

class AdPanelClickListener implements View.OnClickListener
{
	final AdPanel panel;
	AdPanelClickListener(final AdPanel panel)
	{
		this.panel = panel;
	}


	@Override
	public void onClick(View v) 
	{
		if (panel.onAdClickListener != null)
		{
			panel.onAdClickListener.onAdAction(panel, true);
		}
	}
}
