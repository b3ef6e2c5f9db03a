/*
 * Builds the About alert with a fixed message. prepareDialog then swaps in a message that carries
 * the installed version name before each showing. prepareDialog expects a dialog that createDialog
 * made, because it casts it to AlertDialog.
 */
package com.dalvelia.class11physics.notes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Builds the About dialog (id 0) that every activity shows.
 */
public class DialogFactory {

	public static Dialog createDialog(Activity activity) {
		return new AlertDialog.Builder(activity)
				.setTitle(R.string.app_name)
				.setMessage(R.string.about_text)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}

	/**
	 * Fills in the app's version name before each showing.
	 */
	public static void prepareDialog(Dialog dialog) {
		Context context = dialog.getContext();
		String version;
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package can't be found, the fixed about_text message stays.
			return;
		}
		((AlertDialog) dialog).setMessage(context.getString(R.string.about_version, version));
	}
}
