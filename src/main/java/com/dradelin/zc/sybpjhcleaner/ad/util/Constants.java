/*
 * Holds shared ad settings as static fields: numeric provider codes, preference keys under which
 * each ad slot's provider choice is stored, per-slot rank numbers, placement IDs and the agreement
 * and privacy page addresses. Fields without final can be reassigned at run time, and every reader
 * then sees the new value.
 */
package com.dradelin.zc.sybpjhcleaner.ad.util;

//广告常量类
public class Constants {
    public static final int ChannelId = 9;
    /**
     * JRTT and PANGOLIN both equal 1, and Tencent and TENCENT both equal 2, so a stored value
     * matches either name of the same pair.
     */
    public static final int JRTT = 1; //A_穿山甲
    public static final int Tencent = 2; //B_腾讯
    public static final int BAIDU = 3; //C_百度
    /**
     * Unlike JRTT this is not final, and Tool.getShareValue returns it as the default for a
     * missing key, so reassigning it changes what every unset slot reads as.
     */
    public static int PANGOLIN = 1; //穿山甲
    public static int TENCENT = 2; //腾讯
    public static final String Banner = "Banner"; //_sharedPreferences中Banner是否显示穿山甲标志
    public static final String Coopen = "Coopen"; //_sharedPreferences中Coopen是否显示穿山甲标志
    public static final String VIDEO = "Video"; //_sharedPreferences中Video是否显示穿山甲标志
    public static final String INFO = "Info"; //_sharedPreferences中Info是否显示穿山甲标志
    /**
     * The key text is ScreenHelper rather than Screen, so values stored under this constant are
     * found only through it.
     */
    public static final String Screen = "ScreenHelper"; //_sharedPreferences中Screen是否显示穿山甲标志
    public static final String InfoLeft = "InfoLeft"; //_sharedPreferences中InfoLeft是否显示穿山甲标志
    public static final String INFO_LEFT = "INFO_LEFT";
    public static final String APPID = "YOUR_APP_ID";
    /**
     * Each SORT constant is a rank number for its slot, and the values repeat across slots: VIDEO,
     * INFO and INFO_LEFT all use 1.
     */
    public static final int AD_VIDEO_SORT = 1; //D_权重第几的广告
    public static final int AD_BANNER_SORT = 2; //D_权重第几的广告
    public static final int AD_INFO_SORT = 1; //D_权重第几的广告
    public static final int AD_INFO_LEFT_SORT = 1; //D_权重第几的广告
    public static final int AD_INFO_LIST_SORT = 2; //D_权重第几的广告
    public static final int AD_COOPEN_SORT = 4;// 权重第几的广告
    public static final int AD_COOPEN_SORT_ONE = 1;
    public static final int AD_COOPEN_SORT_THREE = 1;
    /**
     * Not final although it names a stored preference, so reassigning it would leave flags saved
     * under the earlier name unread.
     */
    public static String IS_FIRST_START = "IS_FIRST_START";//用来判断是否首次使用的键

    /**
     * 穿山甲AppId和广告位id
     */
    public static final String PANGOLIN_APPID = "YOUR_PANGOLIN_APP_ID";//穿山甲的AppId

    public static final int AD_BANNER_SORT_ONE = 1;
    public static final int AD_BANNER_SORT_THREE = 1;
    public static String PANGOLIN_BANNER_ID = "";//穿山甲Banner位id

    public static String PANGOLIN_VIDEO_ID = "";//穿山甲激励视频位id
    /**
     * Never given an initial value, so it starts as false until something assigns it.
     */
    public static boolean AD_JRTT_OFF;
    public static String PANGOLIN_SCREEN_ID = "";//穿山甲插屏广告位id

    // 五大广告控制是否显示穿山甲
    public static int AD_SHOW_TYPE = 1;

    public static String JRTT_INFO_ID = "945127982";//穿山甲信息流id
    public static String JRTT_INFO_LEFT_ID = "945127996";//穿山甲信息流id
    public static String JRTT_COOPEN_ID = "887314502";// 开屏穿山甲 id

    /**
     * 腾讯AppId和广告位id
     */
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";//腾讯的AppId
    public static final String Tencent_INFO_FLOW_ID = "3021102845156782";//腾讯信息流广告位id
    public static final String Tencent_INFO_FLOW_LEFT_ID = "5091303875654710";// 信息流信息位id
    public static final String Tencent_SCREEN_ID = "";// 插屏信息位id
    public static final String Tencent_REWARD_VIDEO_ID = "";// 视频信息位id
    public static final String Tencent_Banner_ID = "";// Banner信息流id
    public static final String Tencent_COOPEN_ID = "9001007885454648";// 开屏信息流id

    /**
     * 百度 AppId 和广告位Id
     */
    public static String Baidu_VIDEO_ID = "";//D_百度视频位id
    public static String Baidu_BANNER_ID = "";// 百度Banner位id
    public static String Baidu_COOPEN_ID = "";// 百度开屏位id

    /**
     * 整个应用的协议和隐私声明地址
     */
    public static final String Url_User_XieYi = "http://cdn.example/resourcelabel/word/user_agreement.html";   //用户协议
    public static final String Url_YinSi = "http://cdn.example/resourcelabel/word/privacy.html";         //隐私声明

}
