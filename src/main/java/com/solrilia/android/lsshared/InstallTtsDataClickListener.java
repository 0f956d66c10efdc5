/*
 * Click handler that dismisses its dialog and then starts the platform's ACTION_INSTALL_TTS_DATA
 * action from the owning activity, which asks the text-to-speech engine to install its voice data.
 */
package com.solrilia.android.lsshared;

import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech.Engine;
import android.view.View;

class InstallTtsDataClickListener implements View.OnClickListener {

	final LearnThemesActivity owner;

	private final Dialog dialog;

	InstallTtsDataClickListener(LearnThemesActivity owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		Intent i = new Intent();
		i.setAction(Engine.ACTION_INSTALL_TTS_DATA);
		owner.startActivity(i);
	}

}
