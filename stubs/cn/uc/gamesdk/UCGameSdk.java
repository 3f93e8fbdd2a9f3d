// Stand-in for the UC game SDK (sign-in and billing, not rebuilt here). Events go to every
// registered receiver's @Subscribe methods on the main looper. Pay answers unpaid unless a test's
// own call to setPaysForTest says otherwise.
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.even.Subscribe;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.param.SDKParams;
import cn.uc.paysdk.SDKCore;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class UCGameSdk {
    public static final int INIT_SUCCEEDED = 1;
    public static final int INIT_FAILED = 2;
    public static final int PAY_SUCCEEDED = 7;
    public static final int PAY_FAILED = 8;
    public static final int EXIT_CONFIRMED = 15;

    private static final String TAG = "UCGameSdk";
    private static UCGameSdk SDK = new UCGameSdk();

    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean initialised;
    private boolean pays;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    /** For tests only: makes pay answer paid. */
    public void setPaysForTest(boolean pays) {
        this.pays = pays;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        Object gameParams = params.get("gameParams");
        if (gameParams == null) {
            send(INIT_FAILED, "gameParams missing");
            return;
        }
        initialised = true;
        Log.i(TAG, "init " + gameParams);
        send(INIT_SUCCEEDED, null);
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        // This stub signs in by only writing to logcat and sends no event, unlike the UC game SDK,
        // whose login reports its result to the registered receivers through a login event.
        Log.i(TAG, "login: player signed in");
    }

    public void pay(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        check(activity);
        if (SDKCore.getEnvironment() == null) {
            send(PAY_FAILED, "no payment environment registered");
        } else if (!pays) {
            send(PAY_FAILED, "not paid");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("response", "cp_order_id=" + params.get("cp_order_id")
                    + "&order_amount=" + params.get("order_amount"));
            send(PAY_SUCCEEDED, bundle);
        }
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        send(EXIT_CONFIRMED, null);
    }

    private void check(Activity activity) throws AliLackActivityException, AliNotInitException {
        if (activity == null) {
            throw new AliLackActivityException();
        }
        if (!initialised) {
            throw new AliNotInitException();
        }
    }

    private void send(final int event, final Object value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
                for (Method method : receiver.getClass().getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe != null && subscribe.event() == event) {
                        method.setAccessible(true);
                        try {
                            method.invoke(receiver, method.getParameterCount() == 0 ? new Object[0] : new Object[]{value});
                        } catch (ReflectiveOperationException e) {
                            Log.e(TAG, "event " + event, e);
                        }
                    }
                }
            }
        });
    }
}
