/*
 * A runner rather than a check. It launches the main activity under Robolectric with native
 * graphics so that drawing yields real pixels. It prints the texts of the licence dialog and of
 * the pager's pages to standard output, then renders the whole window to a PNG file.
 */
package com.telnedex.android.funnyenglishaccents;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app as Android would, prints what it shows, writes target/main_menu.png: mvn -q test -Dtest=RunApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void run() throws Exception {
		FunnyEnglishAccentsActivity activity = Robolectric.setupActivity(FunnyEnglishAccentsActivity.class);
		// The dialog is printed first, because at launch it shows over the menu.
		print(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
		print(activity.findViewById(R.id.horizontal_pager));
		View screen = activity.getWindow().getDecorView();
		// The size comes from the laid-out decor view. createBitmap throws if either size is zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/main_menu.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** Prints every text that the view shows: labels, buttons, the dialog's title and message. */
	private static void print(View view) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && view.isShown()) {
			System.out.println(((TextView) view).getText());
		}
	}
}
