// Stand-in for the ad SDK (an ad service, not rebuilt here): what every ad slot's load carries,
// and the plain solid view that stands for a shown ad.
package cn.sirius.nga.properties;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public abstract class NGAProperties {
    protected final Activity activity;
    protected final String posId;
    protected final ViewGroup container;
    protected NGAdListener listener;
    protected final Handler main = new Handler(Looper.getMainLooper());

    NGAProperties(Activity activity, String appId, String posId, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.container = container;
    }

    public void setListener(NGAdListener listener) {
        this.listener = listener;
    }

    public NGAdListener getListener() {
        return listener;
    }

    public String getPosId() {
        return posId;
    }

    /** The load succeeded: the listener gets this slot's controller. */
    public abstract void ready();

    /** A solid view of the given colour and height (0: fills its parent); a tap on it is a click. */
    protected View placeholder(int color, int heightDp) {
        View ad = new View(activity);
        ad.setBackgroundColor(color);
        ad.setContentDescription("ad " + posId);
        ad.setOnClickListener(v -> listener.onClickAd());
        int height = heightDp == 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (heightDp * activity.getResources().getDisplayMetrics().density + 0.5f);
        ad.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return ad;
    }
}
