// Stand-in for the UC game SDK (sign-in and billing, not rebuilt here): named values for a call.
package cn.uc.gamesdk.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
