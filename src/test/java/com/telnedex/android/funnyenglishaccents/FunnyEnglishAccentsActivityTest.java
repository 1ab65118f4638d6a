/*
 * Robolectric tests that drive the main activity through its real views, taps and touches. setUp
 * records every MediaPlayer created, in order, and launches the activity, which already shows the
 * licence dialog. For that reason most tests begin by answering it. answerEula, view and drag act
 * as a user would and then idle the main looper so that posted work runs before the assertions.
 * Played clips are checked through the players' resource ids and states, and links through started
 * intents.
 */
package com.telnedex.android.funnyenglishaccents;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class FunnyEnglishAccentsActivityTest {

	/**
	 * Players in creation order, so index 0 is the first clip played in a test.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<FunnyEnglishAccentsActivity> controller;
	private FunnyEnglishAccentsActivity activity;

	@Before
	public void setUp() {
		// Gives every data source a duration of 1000 ms and no preparation delay, so the shadow
		// players can be created and started from any raw resource.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// setup() runs the activity through create, start and resume and makes it visible, so the
		// licence dialog is already up.
		controller = Robolectric.buildActivity(FunnyEnglishAccentsActivity.class).setup();
		activity = controller.get();
	}

	/** Answers the licence dialog through its own button. */
	private static void answerEula(int button) {
		// The button click handler is posted, so the looper must idle before its effect can be
		// checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	private static View view(Activity activity, int label) {
		ArrayList<View> found = new ArrayList<>();
		// Matches views whose text contains the label, ignoring case. get(0) throws if no view
		// shows it.
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}

	private static void drag(View view, float fromX, float toX, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
			// DOWN at fromX, then MOVE and UP at toX, all at the same y. These are sent through
			// dispatchTouchEvent, so the pager's interception runs as it would on a device.
			view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? fromX : toX, y, 0));
		}
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void launchShowsTheMenuWithOneButtonPerHandler() {
		answerEula(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		ViewGroup pager = activity.findViewById(R.id.horizontal_pager);
		assertTrue(pager instanceof HorizontalPagerWithPageControl);
		int buttons = 0;
		for (int page = 0; page < pager.getChildCount(); page++) {
			ViewGroup layout = (ViewGroup) pager.getChildAt(page);
			for (int i = 0; i < layout.getChildCount(); i++, buttons++) {
				// Each child of each page is clicked once; every click either plays a clip or
				// starts an activity.
				layout.getChildAt(i).performClick();
			}
		}
		Set<Object> done = new HashSet<>();
		for (MediaPlayer player : players) {
			done.add(shadowOf(player).getSourceResId());
		}
		// Drains the queue of started intents. Each URI form joins the set next to the played
		// resource ids.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null;) {
			done.add(intent.toUri(0));
		}
		assertEquals(27, buttons);
		// Since the set drops duplicates, 27 entries for 27 buttons means no two buttons give the
		// same clip or intent.
		assertEquals(27, done.size());
	}

	@Test
	public void swipesTurnPagesWithinBoundsAndTapsReachTheButtons() {
		answerEula(DialogInterface.BUTTON_POSITIVE);
		View pager = activity.findViewById(R.id.horizontal_pager);
		// Dragging right on page 0: dx is -100, the scroll clamps to 0, and setPage clamps page -1
		// to 0.
		drag(pager, 100, 200, 10);
		assertEquals(0, pager.getScrollX());
		// Dragging 100 px left, which exceeds the slop, turns to page 1, so scrollX equals one
		// width.
		drag(pager, 200, 100, 10);
		assertEquals(pager.getWidth(), pager.getScrollX());
		ViewGroup parent = (ViewGroup) pager.getParent();
		// The marks row is the sibling inserted right after the pager.
		ViewGroup control = (ViewGroup) parent.getChildAt(parent.indexOfChild(pager) + 1);
		assertEquals(Color.LTGRAY, ((ColorDrawable) control.getChildAt(0).getBackground()).getColor());
		assertEquals(Color.BLUE, ((ColorDrawable) control.getChildAt(1).getBackground()).getColor());
		View button = view(activity, R.string.ic_irish);
		// A drag with no movement is a tap. It is not intercepted and reaches the Irish button on
		// page 1. Being the test's first clip, it is players.get(0).
		drag(pager, 10, 10, button.getTop() + button.getHeight() / 2);
		assertEquals(R.raw.accent_10, shadowOf(players.get(0)).getSourceResId());
	}

	@Test
	public void eachClipStopsTheOneBeforeAndPauseStopsIt() {
		answerEula(DialogInterface.BUTTON_POSITIVE);
		view(activity, R.string.ic_cockney).performClick();
		view(activity, R.string.ic_jamaican).performClick();
		assertEquals(R.raw.accent_1, shadowOf(players.get(0)).getSourceResId());
		// Playing the second clip released the first one, so its player has ended.
		assertEquals(State.END, shadowOf(players.get(0)).getState());
		assertEquals(R.raw.accent_2, shadowOf(players.get(1)).getSourceResId());
		assertEquals(State.STARTED, shadowOf(players.get(1)).getState());
		controller.pause();
		assertEquals(State.END, shadowOf(players.get(1)).getState());
		// Pausing again with no clip playing must not fail.
		controller.resume().pause();
	}

	@Test
	public void theLicenceIsAskedOncePerVersion() {
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(dialog.getMessage().toString().contains(activity.getString(R.string.eula)));
		assertFalse(dialog.isCancelable());
		answerEula(DialogInterface.BUTTON_POSITIVE);
		// A new launch of the same version finds the stored key and shows no new dialog.
		Robolectric.setupActivity(FunnyEnglishAccentsActivity.class);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// Changing the installed versionCode changes the key, so the next launch asks again.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 2;
		Robolectric.setupActivity(FunnyEnglishAccentsActivity.class);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void decliningTheLicenceFinishesTheActivity() {
		answerEula(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void topAppsListsTheMakersAppsAndTheLinksOpenTheirAddresses() {
		answerEula(DialogInterface.BUTTON_POSITIVE);
		view(activity, R.string.ic_top_apps).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DashBoardActivity.class.getName(), intent.getComponent().getClassName());
		Activity dashboard = Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
		for (int name : new int[] { R.string.trivia_challenge, R.string.Ugly_bird_jump, R.string.tic_tac_toe,
				R.string.photo_puzzle, R.string.brain_trainer }) {
			assertTrue(view(dashboard, name).isShown());
		}
		view(activity, R.string.ic_telnedex).performClick();
		// filterEquals compares action, data, type, component and categories, but not extras.
		assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=TELNEDEX"))
				.filterEquals(shadowOf(activity).getNextStartedActivity()));
		view(activity, R.string.ic_rate_us).performClick();
		assertTrue(new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id=" + activity.getPackageName()))
				.filterEquals(shadowOf(activity).getNextStartedActivity()));
	}
}
