// Stand-in for the ad SDK (an ad service, not rebuilt here): hands out the one SDK object.
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
