/*
 * Shows a paged menu of accent buttons with an ad banner and a license prompt, and plays one
 * bundled audio clip per button through Music. onCreate builds the screen once. Each click handler
 * passes this activity and one raw resource id to Music.play. onPause calls Music.stop, so
 * playback ends whenever the screen leaves the foreground, and the remaining handlers open another
 * screen or an external store page.
 */
package com.telnedex.android.funnyenglishaccents;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class FunnyEnglishAccentsActivity extends Activity {

	/**
	 * Pager taken from the main_menu layout; onCreate calls addPagerControl on it once, right
	 * after lookup.
	 */
	private HorizontalPagerWithPageControl mPager;
	Context context;
	View v;
	LinearLayout linearLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_menu);
		
		linearLayout = (LinearLayout) findViewById(R.id.main_menu_layout);
		mPager = (HorizontalPagerWithPageControl) findViewById(R.id.horizontal_pager);
		mPager.addPagerControl();

		AdView adView = (AdView)findViewById(R.id.adView);
		// Asks for an ad with a default AdRequest that carries no targeting settings.
		adView.loadAd(new AdRequest());
		new SimpleEula(this).show();
	}
	/**
	 * Each accent handler from here on ignores the clicked View and differs only in which raw clip
	 * it hands to Music.play.
	 */
	public void onCockneyClick(View view) {
		Music.play(this, R.raw.accent_1);
	}
	
	public void onJamaicanClick(View view) {
		Music.play(this, R.raw.accent_2);
	}
	
	public void onFormalRpClick(View view) {
		Music.play(this, R.raw.accent_3);
	}
	
	public void onPoshClick(View view) {
		Music.play(this, R.raw.accent_4);
	}
	
	public void onFarmerAccentClick(View view) {
		Music.play(this, R.raw.accent_5);
	}
	
	//accent_6
	public void onManchesteAccentClick(View view) {
		Music.play(this, R.raw.accent_6);
	}
	
	//accent_7
	public void onLiverpoolScouserClick(View view) {
		Music.play(this, R.raw.accent_7);
	}
	
	//accent_8
	public void onWelshAccentClick(View view) {
		Music.play(this, R.raw.accent_8);
	}
	
	//accent_9
	public void onScottishAccentClick(View view) {
		Music.play(this, R.raw.accent_9);
	}
	//accent_10
	public void onNorthernIrishClick(View view) {
		Music.play(this, R.raw.accent_10);
	}
	
	//accent_11	
	public void onSouthernIrishClick(View view) {
		Music.play(this, R.raw.accent_11);
	}
	
	//accent_12
	public void onAmericanAccentClick(View view) {
		Music.play(this, R.raw.accent_12);
	}
	//accent_13
	public void onNewYorkClick(View view) {
		Music.play(this, R.raw.accent_13);
	}
	
	//accent_14
	public void onAmericanSouthernClick(View view) {
		Music.play(this, R.raw.accent_14);
	}
	
	//accent_15
	public void onAustralianClick(View view) {
		Music.play(this, R.raw.accent_15);
	}
	
	//accent_16
	public void onFrenchClick(View view) {
		Music.play(this, R.raw.accent_16);
	}
	
	//accent_17
	public void onGermanClick(View view) {
		Music.play(this, R.raw.accent_17);
	}
	
	//accent_18
	public void onRussianClick(View view) {
		Music.play(this, R.raw.accent_18);
	}
	
	//accent_19
	public void onItalianClick(View view) {
		Music.play(this, R.raw.accent_19);
	}
	//accent_20
	public void onChineseClick(View view) {
		Music.play(this, R.raw.accent_20);
	}
	
	//accent_21
	public void onJapaneseClick(View view) {
		Music.play(this, R.raw.accent_21);
	}
	//accent_22
	public void onIndianClick(View view) {
		Music.play(this, R.raw.accent_22);
	}
	
	//accent_23
	public void onSouthAfricanClick(View view) {
		Music.play(this, R.raw.accent_23);
	}
	
	//accent_24
	public void onNigerianClick(View view) {
		Music.play(this, R.raw.accent_24);
	}
	
	public void onTopAppsClick(View view) {

		// Explicit intent, so DashBoardActivity must be declared in the manifest or startActivity
		// throws.
		startActivity(new Intent(this, DashBoardActivity.class));
		
	}
	
	public void onTelnedexClick(View view) {

		// ACTION_VIEW on a web address lets the system choose a handler; if none is installed,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://play.google.com/store/apps/developer?id=TELNEDEX"));	
		startActivity(intent);
		
	}
	
	public void onRateUsClick(View view) {

		// Same pattern as above, pointing at this app's own store listing by its package name.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://market.android.com/details?id=com.telnedex.android.funnyenglishaccents"));	
		startActivity(intent);
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Runs after super.onPause so any playing clip stops when the activity is hidden or
		// finishing, instead of continuing over other screens.
		Music.stop(this);
	}

}
