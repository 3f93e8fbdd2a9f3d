/*
 * Shows a startup splash ad and then leaves the splash screen. On create it reads the app id and
 * splash key, either from launch extras when started from inside the game or from this activity's
 * manifest meta-data. It then starts the NGA SDK, and once init succeeds it loads a welcome ad
 * into the splash container. Ad errors, ad close and a three-second timeout all go through
 * closeAd, which shares the canCloseAd flag with onPause and onResume, so the activity never jumps
 * away while it is paused.
 */
package com.norrirel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAWelcomeListener;
import cn.sirius.nga.properties.NGAWelcomeProperties;
import cn.sirius.nga.properties.NGAdController;

import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity {

    private static final String TAG = "WelcomeActivity";
    public boolean canJump = false;

    private Activity mActivity;
    private ViewGroup container = null;
    private NGAWelcomeProperties properties;
    private boolean isInGame = false;
    /**
     * Cleared on every pause and set on every resume. A closeAd call while paused only sets it,
     * and the next onResume then does the jump.
     */
    private boolean canCloseAd = false;
    private ImageView splashHolder;

    private String launcherActivity;
    private String appId;
    private String splashKey;
    /**
     * Only set on the launcher path; on the in-game path it stays null and is never used, because
     * closeAd and onResume skip startActivity there.
     */
    private Class<?> jumpClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;

        setContentView(GetID.getIdLayout(this, "norrirel_activity_splash"));

        container = findViewById(GetID.getId(this, "splash_container"));
        splashHolder = findViewById(GetID.getId(this, "splash_holder"));

        Bundle bundle = this.getIntent().getExtras();
        // In-game launches hide the logo and take their ids from the extras. They set no
        // jumpClass, so closing just finishes and returns to the caller.
        if (bundle != null && bundle.getBoolean("IsInGame", false)) {
            ViewGroup logoContent = findViewById(GetID.getId(this, "logoContent"));
            logoContent.setVisibility(View.GONE);

            isInGame = true;
            appId = bundle.getString("AliAppId");
            splashKey = bundle.getString("AliSplashKey");
        } else {
            appId = getMetaValue("AliAppId", "null");
            splashKey = getMetaValue("AliSplashKey", "null");
            launcherActivity = getMetaValue("LauncherActivity", "null");

            // The default "null" is not a loadable class name, so a missing LauncherActivity entry
            // also ends up here and falls back to UnityPlayerActivity.
            try {
                jumpClass = Class.forName(launcherActivity);
            } catch (ClassNotFoundException e) {
                jumpClass = UnityPlayerActivity.class;
                Toast.makeText(this, "未设置跳转Activity", Toast.LENGTH_SHORT).show();
            }
        }

        Logger.log(this, "AliAppId:" + appId + ",AliSplashKey:" + splashKey + ",launcherActivity:" + launcherActivity);

        // A failed init is only logged; the three-second timeout below still takes the user on.
        initSdk(this, appId, new NGASDK.InitCallback() {
            @Override
            public void success() {
                Logger.log(this, "initSdk success");
                showAd();
            }

            @Override
            public void fail(Throwable t) {
                Logger.log(this, "initSdk fail:" + t.getMessage());
                t.printStackTrace();
            }
        });

        // Leave the splash if no ad has been shown after three seconds
        splashHolder.postDelayed(new Runnable() {
            @Override
            public void run() {
                // onShowAd hides the holder, so once an ad is on screen the timeout does nothing
                // and only the ad's own close or error callbacks can leave.
                if (splashHolder.getVisibility() == View.VISIBLE) {
                    closeAd();
                }
            }
        }, 3000);
    }

    protected void initSdk(Activity context, String appId, NGASDK.InitCallback callback) {
        NGASDK sdk = NGASDKFactory.getNGASDK();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("appId", appId);
        sdk.init(context, params, callback);
    }

    /**
     * Reads this activity's own meta-data, not the application's. It returns defValue when there
     * is no meta-data, the key is absent, or the component is not found.
     */
    private String getMetaValue(String key, String defValue) {
        String value = defValue;
        try {
            ActivityInfo activityInfo = this.getPackageManager().getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
            if (activityInfo.metaData != null) {
                Object metaValue = activityInfo.metaData.get(key);
                if (metaValue != null) {
                    value = metaValue.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return value;
    }

    /**
     * Runs from the init success callback, so loadAd is only called after the SDK has reported
     * that init succeeded.
     */
    public void showAd() {
        Logger.log(this, "showAd");
        properties = new NGAWelcomeProperties(mActivity, appId, splashKey, container);
        properties.setListener(mAdListener);
        NGASDKFactory.getNGASDK().loadAd(properties);
    }

    NGAWelcomeListener mAdListener = new NGAWelcomeListener() {

        @Override
        public void onClickAd() {
            Log.i(TAG, "onClickAd");
        }

        @Override
        public void onErrorAd(int errorCode, String message) {
            Log.i(TAG, "onErrorAd errorCode:" + errorCode + ", message:" + message);
            closeAd();
        }

        @Override
        public void onShowAd() {
            splashHolder.setVisibility(View.INVISIBLE);
            Log.i(TAG, "onShowAd");
        }

        @Override
        public void onCloseAd() {
            Log.i(TAG, "onCloseAd");
            closeAd();
        }

        @Override
        public void onTimeTickAd(long l) {
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            Log.i(TAG, "onReadyAd");
        }

        @Override
        public void onRequestAd() {
            Log.i(TAG, "onRequestAd");
        }
    };

    /**
     * If the activity is resumed, canCloseAd is already true and it leaves at once. If paused, it
     * only marks the close as pending for onResume.
     */
    private void closeAd() {
        if (canCloseAd) {
            if (!isInGame) {
                Intent it = new Intent(this, jumpClass);
                startActivity(it);
            }
            finish();
        } else {
            canCloseAd = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for Back and Home so the splash cannot be dismissed by those keys before
        // the ad flow ends.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        canCloseAd = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // True here only if closeAd ran while the activity was paused, for example after an ad
        // click opened another screen.
        if (canCloseAd) {
            if (!isInGame) {
                Intent it = new Intent(this, jumpClass);
                startActivity(it);
            }
            finish();
        }
        canCloseAd = true;
    }
}
