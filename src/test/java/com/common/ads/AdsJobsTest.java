/*
 * Runs the example activity under Robolectric and checks the ads through the view tree and the log
 * lines the activity writes under its tag. An expected line such as "onAdsOpened 4" means the ad
 * of type 4 reported opening. The stub SDK answers on the calling thread, so each effect can be
 * asserted straight after the call.
 */
package com.common.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.ads.example.ExampleActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsJobsTest {
	private ExampleActivity activity;

	@Before
	public void setUp() {
		// setup() takes the activity through creation to resumed, so onCreate's ad wiring is done
		// before each test body.
		activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
	}

	/**
	 * Collects only the messages under the activity's tag; tests check membership, so order and
	 * repeats do not matter.
	 */
	private List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExampleActivity.TAG)) {
			events.add(item.msg);
		}
		return events;
	}

	@Test
	public void sdkStartPreloadsAdsAndShowsBanner() {
		assertTrue(new MimoSDkInit().isInitSuccess());
		// The other tests' log lines show that 8, 4 and 1 are the banner, interstitial and
		// rewarded ads; all three must be loaded after start-up.
		assertTrue(AdsManager.getAdsManager().isPreloaded(8));
		assertTrue(AdsManager.getAdsManager().isPreloaded(4));
		assertTrue(AdsManager.getAdsManager().isPreloaded(1));
		View panel = activity.bannerAds.getAdView();
		// The banner sits in the content frame, not in the decor view that the interstitial uses.
		assertSame(activity.findViewById(android.R.id.content), panel.getParent());
		assertEquals(View.VISIBLE, panel.getVisibility());
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) panel.getLayoutParams();
		assertEquals(Gravity.BOTTOM, params.gravity);
		// Checked first so the equality below cannot pass with a zero margin when no navigation
		// bar height is found.
		assertTrue(params.bottomMargin > 0);
		assertEquals(AdsUitl.getNavigationBarHeight(activity), params.bottomMargin);
	}

	@Test
	public void bannerHidesMovesAndRemoves() {
		View panel = activity.bannerAds.getAdView();
		activity.bannerAds.setVisible(false);
		// Hiding uses INVISIBLE, so the banner keeps its space in the layout.
		assertEquals(View.INVISIBLE, panel.getVisibility());
		activity.bannerAds.setVisible(true);
		assertEquals(View.VISIBLE, panel.getVisibility());
		activity.bannerAds.setLayout(161);
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) panel.getLayoutParams()).gravity);
		// Removing detaches the panel and must report a close for type 8.
		activity.bannerAds.remove();
		assertNull(panel.getParent());
		assertTrue(events().contains("onAdsClosed 8"));

		// A fresh banner whose layout is set before preload and show must still come up at the
		// top, so the choice is kept until the view exists.
		BannerAds banner = new BannerAds(activity, "banner_unit");
		banner.setLayout(161);
		banner.preload();
		assertTrue(banner.show());
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getAdView().getLayoutParams()).gravity);
	}

	@Test
	public void interstitialShowsAloneAndReloadsAfterClose() {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		int children = decor.getChildCount();
		assertTrue(activity.interstitialAds.show());
		assertEquals(children + 1, decor.getChildCount());
		assertTrue(FullScreenAds.isFullScreenAdsShowing());
		assertTrue(events().contains("onAdsOpened 4"));

		// While the interstitial is up, the other two still return true from show, but they add no
		// view and the rewarded ad logs no open event.
		assertTrue(activity.rewaredAds.show());
		assertTrue(activity.crosspomoAds.show());
		assertEquals(children + 1, decor.getChildCount());
		assertFalse(events().contains("onAdsOpened 1"));

		// The stub's ad view was appended last, at index children; clicking it removes the view
		// and sends the dismiss callback.
		decor.getChildAt(children).performClick();
		assertEquals(children, decor.getChildCount());
		assertFalse(FullScreenAds.isFullScreenAdsShowing());
		assertTrue(events().contains("onAdsClosed 4"));
		assertTrue(activity.interstitialAds.isLoaded());
	}

	@Test
	public void rewardedShowRewardsAndReloads() {
		// The stub plays the whole video inside show, so the reward, the cleared flag and the
		// reload are in place when show returns.
		assertTrue(activity.rewaredAds.show());
		assertTrue(events().contains("onRewarded Reward 1 false"));
		assertFalse(FullScreenAds.isFullScreenAdsShowing());
		assertTrue(activity.rewaredAds.isLoaded());
	}

	@Test
	public void crosspomoShowsNothingWithoutFullScreenAd() {
		// With no full-screen ad up, show returns false, unlike the true it returned while the
		// interstitial was showing.
		assertFalse(activity.crosspomoAds.show());
	}

	@Test
	public void emptyAdUnitFailsToLoadAndShow() {
		// An empty unit id makes the stub fail the load; this must reach the listener as a failure
		// for type 1 and leave show returning false.
		RewaredAds ads = new RewaredAds(activity, "example_app_id", "");
		ads.setListener(activity);
		ads.preload();
		assertTrue(events().contains("onLoadedFail 1"));
		assertFalse(ads.show());
	}
}
