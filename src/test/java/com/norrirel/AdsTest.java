/*
 * Robolectric tests that play the game's side against Main's ad calls and the two splash paths,
 * checking the messages the game is sent and the views the ads code builds. Each test starts from
 * a live game activity and an ads object that has already had init called. idle moves the main
 * looper's clock so that posted SDK answers, reloads, retries and timers run. sent reads the
 * messages back from the "Unity" log and clears the whole log, so each check sees only what came
 * after the one before. Many expectations rest on timing, so changing a delay in Main means
 * changing the seconds passed to idle here.
 */
package com.norrirel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.uc.UnityActivity;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static final String APP_ID = "1000000001";
    /**
     * Built in startGame before each test; bannerContainer and the in-game splash test read its
     * view tree and the intents it starts.
     */
    private Activity game;
    private Main ads;

    /** The game's activity is up, and the game makes its ads object and inits it. */
    @Before
    public void startGame() {
        // setup runs the activity through create, start and resume, so its content view exists
        // before the ads code adds to it.
        game = Robolectric.buildActivity(UnityActivity.class).setup().get();
        ads = new Main();
        ads.setCallBack("AdsReceiver", "OnAd");
        // The init answer is posted to the main looper, so it has not arrived until a test idles.
        ads.init(APP_ID);
    }

    private static void idle(int seconds) {
        // Advances the looper's clock by the given seconds and runs each task that falls due in
        // that span, including tasks those tasks post; idle(0) runs only what is already due.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** What the game was sent since the last call, and forgets it. */
    private static List<String> sent() {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Each line reads "UnitySendMessage receiver.method: payload"; dropping everything up
            // to the first space leaves "receiver.method: payload", the form that ads builds.
            result.add(item.msg.substring(item.msg.indexOf(' ') + 1));
        }
        // Clears the log for every tag, not just "Unity", which also resets what failedInits would
        // count.
        ShadowLog.clear();
        return result;
    }

    private static List<String> ads(String... messages) {
        List<String> result = new ArrayList<>();
        for (String message : messages) {
            // The prefix follows from startGame's setCallBack("AdsReceiver", "OnAd"); for example
            // ads("Banner|onADReceive") gives "AdsReceiver.OnAd: NorriRelAds=Banner|onADReceive".
            result.add("AdsReceiver.OnAd: NorriRelAds=" + message);
        }
        return result;
    }

    /** The banner container that the ads code added last to the game's content. */
    private ViewGroup bannerContainer() {
        ViewGroup content = game.findViewById(android.R.id.content);
        // Only correct while the ads code appends its container as the content view's last child;
        // a view added later would be read instead.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    @Test
    public void bannerIsReceivedShownClosedAndLoadedAgain() {
        ads.initBanner(APP_ID, "banner_pos");
        // Six seconds lets the posted init answer and the banner load both arrive before the first
        // check.
        idle(6);
        assertEquals(ads("Banner|onRequestAd", "Banner|onADReceive"), sent());
        assertTrue(ads.isBannerReady());
        ads.showBanner();
        idle(1);
        assertEquals(ads("Banner|onADExposure"), sent());
        // The container holds the banner view, and the ad is that view's child; performClick
        // returns true only if a click listener is set on the ad.
        ViewGroup bannerView = (ViewGroup) bannerContainer().getChildAt(0);
        assertEquals(View.VISIBLE, bannerView.getVisibility());
        assertTrue(bannerView.getChildAt(0).performClick());
        idle(1);
        assertEquals(ads("Banner|onADClicked"), sent());
        ads.closeBanner();
        idle(1);
        // Closing hides the banner view and removes the ad from it; the reload that follows does
        // not put a new ad in until showBanner is called again.
        assertEquals(View.GONE, bannerView.getVisibility());
        assertEquals(0, bannerView.getChildCount());
        assertEquals(ads("Banner|onADClosed", "Banner|onRequestAd", "Banner|onADReceive"), sent());
        // Still one child: the reload reuses the same banner view instead of adding a second one
        // to the container.
        assertEquals(1, bannerContainer().getChildCount());
    }

    @Test
    public void bannerSitsAtTheBottomOrTopAnd320DpWideOrFullWidth() {
        // 320 dp in pixels, rounded to the nearest: at density 1.0 this is 320, at 1.5 it is
        // 480.5, truncated to 480.
        int dp320 = (int) (320 * game.getResources().getDisplayMetrics().density + 0.5f);
        ads.initBanner(APP_ID, "banner_pos");
        // The layout is read after only the tasks already due have run, before the clock moves at
        // all.
        idle(0);
        FrameLayout.LayoutParams bottom = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, bottom.gravity);
        assertEquals(dp320, bottom.width);
        // setBannerUp moves the same container to the top; its width does not change.
        ads.setBannerUp(true);
        idle(0);
        FrameLayout.LayoutParams up = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, up.gravity);
        assertEquals(dp320, up.width);

        // The third and fourth arguments choose position and width: 0 keeps the bottom and 1 gives
        // full width, which the params express as WRAP_CONTENT. This fresh Main gets no init call
        // of its own, yet its container is placed all the same, and as the latest one it is what
        // bannerContainer returns.
        new Main().initBanner(APP_ID, "banner_pos", 0, 1);
        idle(0);
        FrameLayout.LayoutParams full = (FrameLayout.LayoutParams) bannerContainer().getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, full.gravity);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, full.width);
    }

    @Test
    public void interstitialIsShownClosedAndLoadedAgain() {
        ads.initInsert(APP_ID, "insert_pos");
        idle(6);
        assertEquals(ads("Insert|onRequestAd", "Insert|onADReceive"), sent());
        assertTrue(ads.isInsertReady());
        ads.showInsert();
        idle(2);
        // An interstitial closes without any close call from the game, and Main loads the next one
        // by itself within the two seconds.
        assertEquals(ads("Insert|onADExposure", "Insert|onADClosed", "Insert|onRequestAd", "Insert|onADReceive"), sent());
    }

    @Test
    public void rewardedVideoIsWatchedToTheEnd() {
        ads.initIncent(APP_ID, "incent_pos");
        idle(6);
        assertTrue(ads.isIncentReady());
        // Drops the init and load messages so that only the show's messages are compared.
        sent();
        ads.showIncent();
        idle(0);
        assertEquals(ads("Incent|onADExposure", "Incent|onADComplete", "Incent|onADClosed"), sent());
        // Unlike banner and interstitial, no new load is requested within idle(0), so the rewarded
        // slot stays not ready.
        assertFalse(ads.isIncentReady());
    }

    @Test
    public void anEmptyPosIdIsAnsweredOnNoADAndLoadedAgain() {
        ads.initInsert(APP_ID, "");
        idle(6);
        // 1002 is the SDK's code for an empty pos id; the load still reports onRequestAd first.
        assertEquals(ads("Insert|onRequestAd", "Insert|onNoAD|1002"), sent());
        assertFalse(ads.isInsertReady());
        // The game makes no call here: Main retries the failed load itself, and one retry is
        // already due, so idle(0) brings a new pair.
        idle(0);
        assertEquals(ads("Insert|onRequestAd", "Insert|onNoAD|1002"), sent());
        idle(5);
        // Two more request and failure pairs fall within the next five seconds, so a pos id that
        // can never load keeps being retried on a timer.
        assertEquals(ads("Insert|onRequestAd", "Insert|onNoAD|1002", "Insert|onRequestAd", "Insert|onNoAD|1002"), sent());

    }

    @Test
    public void aFailedInitIsTriedAgainAfterTenSeconds() {
        // Drops the setup's log lines so that only the failures from this empty app id are
        // counted.
        ShadowLog.clear();
        new Main().init("");
        idle(9);
        // The first failure comes when the posted init answer runs; the retry is not yet due at
        // nine seconds but is at ten.
        assertEquals(1, failedInits());
        idle(1);
        assertEquals(2, failedInits());
    }

    private static int failedInits() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Counts lines of any tag whose message starts with the failed-init text.
            count += item.msg.startsWith("初始化失败") ? 1 : 0;
        }
        return count;
    }

    private static ActivityController<SplashActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks the manifest: the package's launch intent must point at SplashActivity, or the
        // splash tests would start the wrong activity.
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // Returns the controller before setup, so a test can change package meta-data first or
        // drive the lifecycle step by step.
        return Robolectric.buildActivity(SplashActivity.class, intent);
    }

    @Test
    public void launchSplashShowsItsAdThenGoesOnToTheGame() {
        SplashActivity splash = launch().setup().get();
        idle(1);
        ViewGroup container = splash.findViewById(GetID.getId(splash, "splash_container"));
        // After one second the splash ad sits in its container, and the holder is hidden but still
        // takes its space (INVISIBLE, not GONE).
        assertEquals(1, container.getChildCount());
        assertEquals(View.INVISIBLE, splash.findViewById(GetID.getId(splash, "splash_holder")).getVisibility());
        // Back is consumed during the splash, so it cannot end the activity early.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());
        idle(2);
        // The splash moves on by itself within the next two seconds: it starts the game's activity
        // and finishes.
        assertEquals(UnityActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashClosedWhilePausedGoesOnWhenResumed() {
        ActivityController<SplashActivity> controller = launch().setup();
        controller.pause();
        // While paused, even after four seconds, the splash neither starts the game nor finishes.
        idle(4);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
        controller.resume();
        // There is no idle after resume: the pending move to the game happens within resume
        // itself.
        assertEquals(UnityActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void anUnknownLauncherActivityFallsBackToUnityPlayerActivityWithAToast() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Edits the package's parsed activity meta-data before launch, because the splash reads it
        // during setup.
        for (ActivityInfo info : shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).activities) {
            if (info.name.equals(SplashActivity.class.getName())) {
                info.metaData.putString("LauncherActivity", "com.uc.NoSuchActivity");
                info.metaData.putString("AliSplashKey", "");
            }
        }
        SplashActivity splash = launch().setup().get();
        // The toast is already up right after setup, before the clock moves.
        assertEquals("未设置跳转Activity", ShadowToast.getTextOfLatestToast());
        idle(3);
        // An unknown LauncherActivity class falls back to UnityPlayerActivity, started within
        // three seconds.
        assertEquals(UnityPlayerActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inGameSplashHidesTheLogoAndFinishesWithoutStartingAnything() {
        ads.initSplash(APP_ID, "splash_pos");
        ads.showSplash();
        idle(0);
        // showSplash starts the splash through the game's activity; Robolectric only records that
        // intent, so the test builds the splash from it.
        Intent intent = shadowOf(game).getNextStartedActivity();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Started from the game, the splash hides its logo area.
        assertEquals(View.GONE, splash.findViewById(GetID.getId(splash, "logoContent")).getVisibility());
        idle(4);
        assertTrue(splash.isFinishing());
        // It finishes within four seconds and starts nothing of its own.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loggerSwitchesTurnTheLogOffAndToastsOn() {
        // The Logger switches are static and outlive this test, so finally restores them for the
        // other tests.
        try {
            Logger.showLog(false);
            Logger.showToast(true);
            ShadowLog.clear();
            Logger.log(this, "hello");
            // With the log off nothing is logged at all, yet the same message still reaches the
            // toast.
            assertTrue(ShadowLog.getLogs().isEmpty());
            assertEquals("hello", ShadowToast.getTextOfLatestToast());
        } finally {
            Logger.showLog(true);
            Logger.showToast(false);
        }
    }

    @Test
    public void getIdFindsResourcesByNameAndGivesZeroForAnUnknownOne() {
        assertEquals("norrirel_activity_splash", game.getResources().getResourceEntryName(GetID.getIdLayout(game, "norrirel_activity_splash")));
        assertEquals("Joy UC", game.getString(GetID.getString(game, "app_name")));
        ShadowLog.clear();
        // An unknown name gives 0 rather than throwing, and the miss is logged under the tag
        // asserted next.
        assertEquals(0, GetID.getId(game, "no_such_view"));
        assertEquals("resource no_such_view, type id undefined.", ShadowLog.getLogsForTag("Unity_NorriRel_java.lang.Class").get(0).msg);
    }
}
