// Stand-in for the ad SDK (an ad service, not rebuilt here).
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {
    void showAd();

    void cancelAd();

    void closeAd();
}
