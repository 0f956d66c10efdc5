package com.solrilia.android.lsshared;

import android.app.Dialog;

public class EditState {

	/**
	 * Set by ExcludeCheckListener to the inverse of the checkbox state.
	 */
	public boolean excluded;
	public int position;
	public int total;
	public String title;
	public Dialog dialog;
	
}
