// Stand-in for the ad SDK (an ad service, not rebuilt here).
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {
    void showAd();

    boolean hasCacheAd();

    void destroyAd();
}
