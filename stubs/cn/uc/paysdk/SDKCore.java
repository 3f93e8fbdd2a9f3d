// Stand-in for the UC payment core (a billing service, not rebuilt here): it keeps the
// Application whose environment was registered; pay needs one.
package cn.uc.paysdk;

import android.app.Application;

public class SDKCore {
    private static Application environment;

    public static void registerEnvironment(Application application) {
        environment = application;
    }

    public static Application getEnvironment() {
        return environment;
    }
}
