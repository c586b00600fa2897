/*
 * Gathers static helpers used by the ad and news code: random picks, version lookup, dp and px
 * conversion, preference reads and writes keyed by the Constants slot keys, device ID, screen and
 * system bar sizes, and date strings. The bar-height and display helpers take no Context and read
 * App.getContext(), so that must be available before they run.
 */
package com.dradelin.zc.sybpjhcleaner.ad.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dradelin.zc.sybpjhcleaner.application.App;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Random;

//各种工具类方法
public class Tool {
    /**
     * nextInt(numMax) yields 0 to numMax-1, the modulo folds that into 0 to numMax-numMin, and
     * numMin shifts it up; with numMin 2 and numMax 5, draws 0 to 4 become 0,1,2,3,0 and then
     * 2,3,4,5,2. numMax must be positive or nextInt throws IllegalArgumentException.
     */
    public static int getRandomNum(int numMin, int numMax) {
        Random random = new Random();
        return ((random.nextInt(numMax))%(numMax-numMin+1))+numMin;
    }

    /**
     * Returns versionName, or null if the package lookup fails.
     */
    public static String getVersionName(Context context) {

        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo;

        String versionName = null;

        try {

            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();

        }

        return versionName;
    }

    /**
     * Returns 1 or 0 with about even chance; a draw of exactly 0.5 yields 0.
     */
    public static int getAdRandom() {
        return Math.random() > 0.5 ? 1 : 0;
    }

    /**
     **根据手机的分辨率从px(像素)转成成dp
     **/
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative input: 1000 px at
        // density 3.0 gives 333.83, cast to 333.
        return (int)(pxValue/scale + 0.5f);
    }

    /**
     **根据手机的分辨率从dp转成成px(像素)
     **/
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as px2dip: 10 dp at density 2.75 gives 27.5 plus 0.5, so 28.
        return (int)(dpValue*scale + 0.5f);
    }

    /*
    * 获取sp返回的值（1：穿山甲 2：腾讯）
    * */
    public static int getShareValue(String key) {
        // Falls back to Constants.PANGOLIN when the key has no stored int, so an unset slot reads
        // as provider 1 unless PANGOLIN was reassigned.
        return SharedPreUtils.getInstance().getInt(key, Constants.PANGOLIN);
    }

    /*
    * 存Sp的值
    * */
    public static void setShareValue(String key, int value) {
        SharedPreUtils.getInstance().putInt(key, value);
    }

    public static String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        //检查权限
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Without READ_PHONE_STATE granted, getDeviceId is never reached and the empty string
            // comes back instead.
            return "";
        }
        String deviceId = tm.getDeviceId();
        // TextUtils.isEmpty covers both null and empty, so callers always receive a non-null
        // string.
        if ( !TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        return "";
    }

    /**
     * 获取当前屏幕的宽度px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取当前屏幕的高度px
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取通知栏高度
     * @return
     */
    public static int getStatusBarHeight(){
        Resources resource =App.getContext().getResources();
        // getIdentifier returns 0 when the named dimension does not exist, and this id goes to
        // getDimensionPixelSize without the check getNavigationBarHeight makes.
        int resourceId = resource.getIdentifier("status_bar_height","dimen","android");
        return  resource.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取底部虚拟导航栏的高度
     *
     * 1:有虚拟导航栏 且 未隐藏 返回实际高度
     * 2:没有虚拟导航栏 或者 有虚拟导航栏但隐藏 返回0
     *
     * @return
     */
    public static int getNavigationBarHeight(){
        int result = 0;
        Resources resources = App.getContext().getResources();
        // The height is read only when the dimension exists and hasNavigationBar reports true;
        // otherwise the result stays 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        if (resourceId > 0 && hasNavigationBar()) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return  result;
    }

    /**
     * 根据不同的手机型号来判断是否具有底部导航栏
     * 1:具有返回true  2:无底部导航栏 或者 有但隐藏返回false
     * @return
     */
    private static boolean hasNavigationBar(){
        Resources rs = App.getContext().getResources();
        boolean hasNavigationBar = false;
        // Starts from the platform's config_showNavigationBar flag; the system property read below
        // then overrides it, 1 clearing it and 0 setting it, while any other value keeps the flag.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // SystemProperties is not public SDK API, so it is reached by reflection; any failure
            // is swallowed and the resource flag stands.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            // get is static, so the class object passed as receiver to invoke is ignored.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }

    /**
     * 获取当前窗口的宽度和高度（带单位 px）
     * @return
     */
    public static DisplayMetrics getDisplayMetrics(){
        return App.getContext().getResources().getDisplayMetrics();
    }

    /**
     * 获取系统当前时间的 年月日
     * */
    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }
    public static String getMonth() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1; single digits are padded, so March becomes
        // 03.
        String month = String.valueOf(calendar.get(Calendar.MONTH)+1);
        return month.length()==1 ? "0"+month : month;
    }
    public static String getDay() {
        Calendar calendar = Calendar.getInstance();
        String day = String.valueOf(calendar.get(Calendar.DATE));
        return day.length()==1 ? "0"+day : day;
    }
    public static String getCurrentDate() {
        // Joins the parts with hyphens in year-month-day order, month and day always two digits.
        return getYear()+"-"+getMonth()+"-"+getDay();
    }
}
