// Stand-in for the ad SDK (an ad service, not rebuilt here): an interstitial is shown and at once
// closed again, as by a player who closes it.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties {
    public NGAInsertProperties(Activity activity, String appId, String posId, ViewGroup container) {
        super(activity, appId, posId, container);
    }

    @Override
    public void ready() {
        listener.onReadyAd(new NGAInsertController() {
            private boolean shown;

            @Override
            public void showAd() {
                shown = true;
                main.post(() -> listener.onShowAd());
                closeAd();
            }

            @Override
            public void cancelAd() {
                // The stand-in shows at once, so no show is left pending to cancel.
            }

            @Override
            public void closeAd() {
                if (shown) {
                    shown = false;
                    main.post(() -> listener.onCloseAd());
                }
            }
        });
    }
}
