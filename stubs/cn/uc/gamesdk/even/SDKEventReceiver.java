// Stand-in for the UC game SDK (sign-in and billing, not rebuilt here): a receiver's methods
// marked @Subscribe get the SDK's events.
package cn.uc.gamesdk.even;

public abstract class SDKEventReceiver {
}
