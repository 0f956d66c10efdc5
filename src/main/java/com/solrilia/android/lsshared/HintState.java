package com.solrilia.android.lsshared;

import android.app.Dialog;

public class HintState {

	/**
	 * Set by DontDisplayAgainListener to the inverse of the checkbox state.
	 */
	public boolean enabled;
	public int id;
	public int messageId;
	public String message;
	public Dialog dialog;
	
}
