// Stand-in for the ad SDK (an ad service, not rebuilt here): a rewarded video is watched to the end
// as soon as it is shown; it is cached until then.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {
    public NGAVideoProperties(Activity activity, String appId, String posId) {
        super(activity, appId, posId, null);
    }

    @Override
    public void ready() {
        listener.onReadyAd(new NGAVideoController() {
            private boolean cached = true;

            @Override
            public void showAd() {
                if (cached) {
                    cached = false;
                    main.post(() -> {
                        listener.onShowAd();
                        ((NGAVideoListener) listener).onCompletedAd();
                        listener.onCloseAd();
                    });
                }
            }

            @Override
            public boolean hasCacheAd() {
                return cached;
            }

            @Override
            public void destroyAd() {
                cached = false;
            }
        });
    }
}
