/*
 * Runs the whole app the way a device and the game would, printing each step for reading rather
 * than asserting. play launches the launcher activity, follows it to the game's activity, then
 * makes the game's ad calls in turn, opens the in-game splash and ends with the payment calls on
 * UnityActivity. game wraps each step: it prints a header, runs the calls and then advances the
 * main looper twelve seconds, so posted answers, reloads and retries show in the output under that
 * step.
 */
package com.uc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norrirel.Main;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: Android (Robolectric) starts the app, and this plays the Unity game's part, making the
 * calls its scripts make. Every message the game is sent shows as "I/Unity: UnitySendMessage ...",
 * among the app's log. Not part of the test run:
 * mvn -q test -Dtest=GameExample -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static void game(String call, Runnable r) {
        System.out.println("== game: " + call);
        r.run();
        // Twelve seconds covers the longer delays the tests rely on, such as the six-second loads
        // and the ten-second init retry.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void play() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("== Android: started " + app.getClass().getName() + ", opening the launcher activity");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        // Five seconds lets the splash start the next activity, whose intent is read just below.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== Android: the splash went on to " + next.getComponent().getClassName());
        // Built from the intent the splash itself sent, as Android would start it.
        UnityActivity activity = Robolectric.buildActivity(UnityActivity.class, next).setup().get();

        Main ads = new Main();
        game("setCallBack, init", () -> { ads.setCallBack("TJSDK", "OnADReciever"); ads.init("1000000001"); });
        game("initBanner (top, full width)", () -> ads.initBanner("1000000001", "banner_pos_1", 1, 1));
        game("isBannerReady, showBanner, closeBanner", () -> {
            System.out.println("banner ready: " + ads.isBannerReady());
            ads.showBanner();
            // Show and close run in one step, so the output shows the close and the reload that
            // follows it.
            ads.closeBanner();
        });
        game("initInsert, initIncent", () -> {
            ads.initInsert("1000000001", "insert_pos_1");
            ads.initIncent("1000000001", "incent_pos_1");
        });
        game("showInsert, showIncent", () -> {
            System.out.println("insert ready: " + ads.isInsertReady() + ", incent ready: " + ads.isIncentReady());
            ads.showInsert();
            ads.showIncent();
        });
        game("initSplash, showSplash", () -> { ads.initSplash("1000000001", "splash_pos_1"); ads.showSplash(); });
        // showSplash starts the in-game splash through the game's activity; Robolectric only
        // records that intent, so the splash is built here by hand.
        Intent inGame = shadowOf(activity).getNextStartedActivity();
        Activity inGameSplash = Robolectric.buildActivity(com.norrirel.SplashActivity.class, inGame).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        System.out.println("== the in-game splash finished: " + inGameSplash.isFinishing());

        game("UnityActivity setCallBack, init", () -> {
            activity.setCallBack("TJSDK", "OnPayResult");
            // The second argument is the orientation name, as the tests pass "portrait".
            activity.init("123456", "landscape");
        });
        game("login", activity::login);
        game("pay 6 coins", () -> activity.pay("6", "coins", "60 coins"));
        System.out.println("operator type: " + UnityActivity.getOperatorType(activity));
        // Exit finishes the activity and has the process killed, which Robolectric only records,
        // so the last line still prints.
        game("onExitGame", activity::onExitGame);
        System.out.println("== the game finished: " + activity.isFinishing());
    }
}
