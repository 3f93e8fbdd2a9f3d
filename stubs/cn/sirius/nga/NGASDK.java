// Stand-in for the ad SDK (an ad service, not rebuilt here). Init succeeds for a non-empty appId;
// a load answers with the slot's controller once initialised and given a pos id, else with an
// error. Every callback is posted to the main looper, as the SDK answers later.
package cn.sirius.nga;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.sirius.nga.properties.NGAProperties;

import java.util.Map;

public class NGASDK {
    public static final int ERROR_NOT_INIT = 1001;
    public static final int ERROR_NO_POS_ID = 1002;

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    private boolean initialised;

    public void init(Activity activity, Map<String, Object> params, final InitCallback callback) {
        final Object appId = params.get("appId");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (appId != null && !TextUtils.isEmpty(appId.toString())) {
                initialised = true;
                callback.success();
            } else {
                callback.fail(new IllegalArgumentException("appId is empty"));
            }
        });
    }

    public void loadAd(final NGAProperties properties) {
        new Handler(Looper.getMainLooper()).post(() -> {
            properties.getListener().onRequestAd();
            if (!initialised) {
                properties.getListener().onErrorAd(ERROR_NOT_INIT, "SDK not initialised");
            } else if (TextUtils.isEmpty(properties.getPosId())) {
                properties.getListener().onErrorAd(ERROR_NO_POS_ID, "empty pos id");
            } else {
                properties.ready();
            }
        });
    }
}
