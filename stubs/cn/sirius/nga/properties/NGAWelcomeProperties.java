// Stand-in for the ad SDK (an ad service, not rebuilt here): a splash ad fills the container in
// solid teal, counts down a tick a second, then closes.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

public class NGAWelcomeProperties extends NGAProperties {
    public static final int SECONDS = 3;

    public NGAWelcomeProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId, container);
    }

    @Override
    public void ready() {
        listener.onReadyAd(new NGAdController() {
        });
        container.addView(placeholder(Color.rgb(0x0F, 0x76, 0x6E), 0));
        listener.onShowAd();
        for (int i = 1; i <= SECONDS; i++) {
            final long left = (SECONDS - i) * 1000L;
            main.postDelayed(() -> {
                ((NGAWelcomeListener) listener).onTimeTickAd(left);
                if (left == 0) {
                    listener.onCloseAd();
                }
            }, i * 1000L);
        }
    }
}
