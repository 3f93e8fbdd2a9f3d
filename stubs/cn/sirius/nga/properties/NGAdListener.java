// Stand-in for the ad SDK (an ad service, not rebuilt here): the callbacks every ad slot gets.
package cn.sirius.nga.properties;

public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onShowAd();

    void onCloseAd();

    void onErrorAd(int code, String message);

    void onClickAd();
}
