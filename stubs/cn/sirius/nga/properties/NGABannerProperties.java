// Stand-in for the ad SDK (an ad service, not rebuilt here): a banner shows as a solid amber strip
// in the given container until it is closed.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class NGABannerProperties extends NGAProperties {
    public NGABannerProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId, container);
    }

    @Override
    public void ready() {
        final View ad = placeholder(Color.rgb(0xF5, 0x9E, 0x0B), 50);
        listener.onReadyAd(new NGABannerController() {
            @Override
            public void showAd() {
                if (ad.getParent() == null) {
                    container.addView(ad);
                    main.post(() -> listener.onShowAd());
                }
            }

            @Override
            public void closeAd() {
                container.removeView(ad);
                main.post(() -> listener.onCloseAd());
            }
        });
    }
}
