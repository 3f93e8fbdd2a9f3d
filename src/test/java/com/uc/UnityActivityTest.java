/*
 * Robolectric tests of UnityActivity's calls into the game SDK and the payment SDK, and of what it
 * sends back to the game. startGame replaces the SDK's static object before each test, so init,
 * sign-in and payment state cannot leak from one test into the next, then builds the activity and
 * sets the receiver of pay results. SDK answers are posted to the main looper, so each call is
 * followed by an idle before its effect is checked. logs reads back what the SDK, the activity and
 * the game messages left under one tag.
 */
package com.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.paysdk.SDKCore;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    private UnityActivity game;

    /** A new SDK for each test (it lives as long as the process), then the game's activity. */
    @Before
    public void startGame() {
        // Setting this static field by reflection gives each test an SDK with no init, sign-in or
        // setPaysForTest state.
        ReflectionHelpers.setStaticField(UCGameSdk.class, "SDK", new UCGameSdk());
        game = Robolectric.buildActivity(UnityActivity.class).setup().get();
        game.setCallBack("PayReceiver", "OnPay");
    }

    private void init() {
        game.init("123456", "portrait");
        // Runs the posted init answer, which login and pay depend on.
        ShadowLooper.idleMainLooper();
    }

    private static List<String> logs(String tag) {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            result.add(item.msg);
        }
        return result;
    }

    @Test
    public void appStartRegistersThePaymentEnvironment() {
        // The app start, before any activity, registered the Application itself as the payment
        // environment.
        assertSame(RuntimeEnvironment.getApplication(), SDKCore.getEnvironment());
    }

    @Test
    public void initIsAnsweredWithSuccess() {
        init();
        // The "portrait" string reaches the SDK as PORTRAIT.
        assertTrue(logs("UCGameSdk").contains("init gameId=123456, orientation=PORTRAIT"));
        assertTrue(logs("Unity_ElvaLin").contains(">> 初始化成功"));
    }

    @Test
    public void payTellsTheGameOneWhenUnpaidAndZeroWhenPaid() {
        init();
        game.pay("6", "coins", "60 coins");
        ShadowLooper.idleMainLooper();
        UCGameSdk.defaultSdk().setPaysForTest(true);
        game.pay("6", "coins", "60 coins");
        ShadowLooper.idleMainLooper();
        List<String> sent = logs("Unity");
        // Exactly two messages: one for each pay, and init sends the game nothing under this tag.
        assertEquals(2, sent.size());
        assertEquals("UnitySendMessage PayReceiver.OnPay: 1", sent.get(0));
        // An unpaid order gives 1 and a paid one gives 0.
        assertEquals("UnitySendMessage PayReceiver.OnPay: 0", sent.get(1));
    }

    @Test
    public void loginSignsInAfterInitAndIsCaughtBefore() {
        game.login();
        ShadowLooper.idleMainLooper();
        // Before init the login never reaches the SDK, and the call does not throw.
        assertTrue(logs("UCGameSdk").isEmpty());
        init();
        game.login();
        ShadowLooper.idleMainLooper();
        assertTrue(logs("UCGameSdk").contains("login: player signed in"));
    }

    @Test
    public void confirmedExitFinishesTheAppAndKillsTheProcess() {
        init();
        game.onExitGame();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
        assertEquals(Intent.CATEGORY_HOME, shadowOf(game).getNextStartedActivity().getCategories().iterator().next());
        // ShadowProcess records the kill of this process instead of ending the test run.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void aRelaunchThatOnlyBroughtTheTaskToFrontFinishesAtOnceAndHearsNoMoreEvents() {
        Intent relaunch = new Intent(RuntimeEnvironment.getApplication(), UnityActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<UnityActivity> controller = Robolectric.buildActivity(UnityActivity.class, relaunch).create();
        UnityActivity again = controller.get();
        assertTrue(again.isFinishing());
        // A duplicate onCreate finishes at once and sets mRepeatCreate.
        assertTrue(again.mRepeatCreate);
        controller.destroy();
        init();
        game.pay("6", "coins", "60 coins");
        ShadowLooper.idleMainLooper();
        // After the duplicate is destroyed, the first activity still answers the pay with exactly
        // one message: the duplicate neither adds a second answer nor stops the first.
        assertEquals(1, logs("Unity").size());
    }

    @Test
    public void operatorTypeComesFromTheSimsCode() {
        Context context = RuntimeEnvironment.getApplication();
        // The operator is read from the SIM only with phone-state permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager sim = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String[][] cases = {
                {"460001234567890", "", "1"}, {"460011234567890", "", "2"}, {"460031234567890", "", "3"},
                {"", "46001", "2"}, {"", "", "-1"}, {"460991234567890", "", "-1"}, {"ABCDE1234567890", "", "-1"},
        };
        for (String[] c : cases) {
            sim.setSubscriberId(c[0]);
            sim.setSimOperator(c[1]);
            // The failure message names the pair, so a failing row can be told apart.
            assertEquals(c[0] + "/" + c[1], Integer.parseInt(c[2]), UnityActivity.getOperatorType(context));
        }
    }
}
