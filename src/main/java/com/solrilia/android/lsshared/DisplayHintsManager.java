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
	 * Returns false for an unknown position or when excluded is false. Any open dialog for that
	 * hint is dismissed first, even when no new one opens.
	 */
	private boolean showDialog(Activity owner, int position, DialogInterface.OnDismissListener dismissListener) {
		EditState state = (EditState) hints.get(Integer.valueOf(position));
		if (state == null)
			return false;
		if (state.dialog != null) {
			AndroidUtils.dismissDialogSafe2(owner, state.dialog);
			state.dialog = null;
		}
		if (!state.excluded)
			return false;
		state.dialog = new Dialog(owner);
		Dialog dialog = state.dialog;
		dialog.setTitle(owner.getString(R.string.hhint));
		dialog.setContentView(R.layout.info_dlg);
		dialog.setCancelable(true);
		dialog.setOnDismissListener(dismissListener);
		TextView text = (TextView) state.dialog.findViewById(R.id.msgTextView);
		// A set title wins; otherwise total is used as a string resource id.
		String message = state.title == null ? owner.getString(state.total) : state.title;
		// Square brackets stand for HTML tags, e.g. "[b]x[/b]" renders x in bold.
		message = message.replace('[', '<').replace(']', '>');
		text.setText(Html.fromHtml(message));
		CheckBox check = (CheckBox) state.dialog.findViewById(R.id.displayAgainCheckBox);
		check.setOnCheckedChangeListener(new ExcludeCheckListener(this, state, dialog));
		dialog.show();
		return true;
	}

	public void resetAll() {
		for (Iterator<EditState> iterator = hints.values().iterator(); iterator.hasNext();) {
			EditState state = iterator.next();
			state.excluded = true;
		}
	}

	/**
	 * Registering the same position again replaces the earlier state; a new hint starts with
	 * excluded true.
	 */
	public void register(int position, int total) {
		EditState state = new EditState();
		state.position = position;
		state.title = null;
		state.total = total;
		state.excluded = true;
		state.dialog = null;
		hints.put(Integer.valueOf(position), state);
	}

	public void save(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("DisplayHints", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Cleared first, so only registered positions remain stored.
		editor.clear();
		for (Iterator<EditState> iterator = hints.values().iterator(); iterator.hasNext();) {
			EditState state = iterator.next();
			// The key is the position as a decimal string, e.g. 7 gives "7".
			editor.putBoolean(Integer.toString(state.position), state.excluded);
		}
		// commit writes synchronously before returning.
		editor.commit();
	}

	public boolean show(Activity owner, int position) {
		return showDialog(owner, position, null);
	}

	/**
	 * Shows the first listed hint that is registered with excluded true and passes the positions
	 * after it to the dismiss listener. Elements must be Integers; returns false when none
	 * qualifies.
	 */
	public boolean showFirst(Activity owner, ArrayList position) {
		for (int index = 0; index < position.size(); index++) {
			int pos = ((Integer) position.get(index)).intValue();
			EditState state = (EditState) hints.get(Integer.valueOf(pos));
			if (state != null && state.excluded) {
				ArrayList next = new ArrayList();
				for (int j = index + 1; j < position.size(); j++)
					next.add((Integer) position.get(j));
				return showDialog(owner, pos, new NextHintDismissListener(this, owner, next));
			}
		}
		return false;
	}

	public void load(Context c) {
		SharedPreferences preferences = c.getSharedPreferences("DisplayHints", Context.MODE_PRIVATE);
		// Only registered positions are read, so register must run first; a missing key defaults
		// to true.
		for (Iterator<EditState> iterator = hints.values().iterator(); iterator.hasNext();) {
			EditState state = iterator.next();
			state.excluded = preferences.getBoolean(Integer.toString(state.position), true);
		}
	}
}
