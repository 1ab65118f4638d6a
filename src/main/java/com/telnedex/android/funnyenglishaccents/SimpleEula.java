/*
 * Builds the acceptance key from the installed versionCode, so the dialog returns whenever that
 * code changes. The dialog only returns early when this version's key is already true.
 */
package com.telnedex.android.funnyenglishaccents;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

/**
 * Shows the licence on the first start of each version; Decline closes the activity.
 */
public class SimpleEula {

	private static final String EULA_PREFIX = "eula_";
	private final Activity mActivity;

	public SimpleEula(Activity context) {
		mActivity = context;
	}

	public void show() {
		PackageInfo versionInfo;
		try {
			versionInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Turns the lookup of the activity's own package, a checked failure, into an unchecked
			// exception.
			throw new IllegalStateException(e);
		}
		// For example, versionCode 3 gives the key "eula_3".
		final String eulaKey = EULA_PREFIX + versionInfo.versionCode;
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
		if (prefs.getBoolean(eulaKey, false)) {
			return;
		}
		String title = mActivity.getString(R.string.app_name) + " v" + versionInfo.versionName;
		String message = mActivity.getString(R.string.updates) + "\n\n" + mActivity.getString(R.string.eula);
		// The dialog is not cancelable, so only the buttons close it. Accept commits the flag
		// synchronously. Decline stores nothing, so the dialog asks again on the next start.
		new AlertDialog.Builder(mActivity)
				.setTitle(title)
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("Accept", (dialog, which) -> prefs.edit().putBoolean(eulaKey, true).commit())
				.setNegativeButton("Decline", (dialog, which) -> mActivity.finish())
				.show();
	}
}
