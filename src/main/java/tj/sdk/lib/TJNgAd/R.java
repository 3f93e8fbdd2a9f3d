package tj.sdk.lib.TJNgAd;

public final class R
{

}
