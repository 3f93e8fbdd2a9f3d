package com.norrirel;

import android.content.Context;
import android.content.res.Resources;

/**
 * Looks up resource ids by name in the app's own package. Every lookup returns 0 when nothing
 * matches, so callers must check for 0 before using the id.
 */
public final class GetID {
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static final int getId(Context context, String rName) {
        return getResId(context, rName, "id");
    }
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static int getString(Context context, String rName) {
        return getResId(context, rName, "string");
    }
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static int getColor(Context context, String rName) {
        return getResId(context, rName, "color");
    }
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static int getDrawable(Context context, String rName) {
        return getResId(context, rName, "drawable");
    }
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static int getIdLayout(Context context, String rName) {
        return getResId(context, rName, "layout");
    }
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static int getDimen(Context context, String rName) {
        return getResId(context, rName, "dimen");
    }
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static int getStyle(Context context, String rName) {
        return getResId(context, rName, "style");
    }
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static int getRaw(Context context, String rName) {
        return getResId(context, rName, "raw");
    }
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static int getAnim(Context context, String rName) {
        return getResId(context, rName, "anim");
    }
    /**
     * @param rName 查找的id名称
     * @return int id或0
     */
    public static int getXml(Context context, String rName) {
        return getResId(context, rName, "xml");
    }
    /**
     * @param res id名称
     * @param type id类型
     * @param num int id或0
     * @return int check id或0
     */
    private static int check(String res, String type, int num) {
        // getIdentifier returns 0 for a name it cannot find. Here that is only logged, and the 0
        // is passed on to the caller.
        if(num == 0){
            Logger.logError(GetID.class, "resource " + res + ", type " + type + " undefined.");
        }
        return num;
    }
    /**
     * @param rName id名称
     * @param rType id类型
     * @return int check id或0
     */
    private static int getResId(Context context, String rName, String rType) {
        Resources resources = context.getResources();

        String packageName = context.getPackageName();
        // The package comes from the context, so ids are found only in the app's own resources and
        // not in library or system packages.
        int resId = resources.getIdentifier(rName, rType, packageName);
        return check(rName, rType, resId);
    }
}
