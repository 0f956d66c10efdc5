package com.solrilia.android.lsshared;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solrilia.util.android.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("UseSparseArrays")
public class DisplayHintsManager {

	private HashMap hints = new HashMap();

	/**
	 * Returns false for an unknown id or when enabled is false. Any open dialog for that
	 * hint is dismissed first, even when no new one opens.
	 */
	private boolean showDialog(Activity owner, int id, DialogInterface.OnDismissListener dismissListener) {
		HintState state = (HintState) hints.get(Integer.valueOf(id));
		if (state == null)
			return false;
		if (state.dialog != null) {
			AndroidUtils.dismissDialogSafe(owner, state.dialog);
			state.dialog = null;
		}
		if (!state.enabled)
			return false;
		state.dialog = new Dialog(owner);
		Dialog dialog = state.dialog;
		dialog.setTitle(owner.getString(R.string.hhint));
		dialog.setContentView(R.layout.info_dlg);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(dismissListener);
		TextView text = (TextView) state.dialog.findViewById(R.id.msgTextView);
		// A set message wins; otherwise messageId is used as a string resource id.
		String message = state.message == null ? owner.getString(state.messageId) : state.message;
		// Square brackets stand for HTML tags, e.g. "[b]x[/b]" renders x in bold.
		message = message.replace('[', '<').replace(']', '>');
		text.setText(Html.fromHtml(message));
		CheckBox check = (CheckBox) state.dialog.findViewById(R.id.displayAgainCheckBox);
		check.setOnCheckedChangeListener(new DontDisplayAgainListener(this, state, dialog));
		dialog.show();
		return true;
	}

	public void resetAll() {
		for (Iterator<HintState> iterator = hints.values().iterator(); iterator.hasNext();) {
			HintState state = iterator.next();
			state.enabled = true;
		}
	}

	/**
	 * Registering the same id again replaces the earlier state; a new hint starts with
	 * enabled true.
	 */
	public void register(int id, int messageId) {
		HintState state = new HintState();
		state.id = id;
		state.message = null;
		state.messageId = messageId;
		state.enabled = true;
		state.dialog = null;
		hints.put(Integer.valueOf(id), state);
	}

	public void save(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("DisplayHints", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Cleared first, so only registered ids remain stored.
		editor.clear();
		for (Iterator<HintState> iterator = hints.values().iterator(); iterator.hasNext();) {
			HintState state = iterator.next();
			// The key is the id as a decimal string, e.g. 7 gives "7".
			editor.putBoolean(Integer.toString(state.id), state.enabled);
		}
		// commit writes synchronously before returning.
		editor.commit();
	}

	public boolean show(Activity owner, int id) {
		return showDialog(owner, id, null);
	}

	/**
	 * Shows the first listed hint that is registered with enabled true and passes the ids
	 * after it to the dismiss listener. Elements must be Integers; returns false when none
	 * qualifies.
	 */
	public boolean showFirst(Activity owner, ArrayList ids) {
		for (int index = 0; index < ids.size(); index++) {
			int id = ((Integer) ids.get(index)).intValue();
			HintState state = (HintState) hints.get(Integer.valueOf(id));
			if (state != null && state.enabled) {
				ArrayList next = new ArrayList();
				for (int j = index + 1; j < ids.size(); j++)
					next.add(ids.get(j));
				return showDialog(owner, id, new NextHintDismissListener(this, owner, next));
			}
		}
		return false;
	}

	public void load(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("DisplayHints", Context.MODE_PRIVATE);
		// Only registered ids are read, so register must run first; a missing key defaults
		// to true.
		for (Iterator<HintState> iterator = hints.values().iterator(); iterator.hasNext();) {
			HintState state = iterator.next();
			state.enabled = preferences.getBoolean(Integer.toString(state.id), true);
		}
	}
}
