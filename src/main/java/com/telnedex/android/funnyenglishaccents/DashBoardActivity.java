/*
 * Fills the window with the dashboard layout and nothing more; this code sets no click handlers on
 * its views.
 */
package com.telnedex.android.funnyenglishaccents;

import android.app.Activity;
import android.os.Bundle;

/**
 * Top Apps screen: lists the maker's other apps.
 */
public class DashBoardActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
	}
}
