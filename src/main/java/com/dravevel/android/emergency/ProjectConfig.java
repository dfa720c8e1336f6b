/*
 * Holds the app ID and server addresses as static constants read by the rest of the app; APPID is
 * the string "71244" and decides which tabs TabMainActivity builds.
 */
package com.dravevel.android.emergency;

/**
 * Description : Project配置信息
 */
public class ProjectConfig {

    public final static String APPID = 71244 + "";
    public static final String COMMON = "";
    /**
     * The base.url system property overrides this default; it is read once, when the class loads.
     */
    public static final String BASE_URL = System.getProperty("base.url", COMMON + "http://203.0.113.150:18082");//基础url
    public static final String WEATHER_URL = COMMON + "http://weather.vendor.example";//天气url
    public static final String VERSION_URL = System.getProperty("version.url", COMMON + "http://app.vendor.example/appserives/Services.aspx");//版本更新url
    public static final String AUTHORITIED = "com.dravevel.common.emergency.xlglm.fileprovider";//7.0授权
    public static final String EMERGENCY_BASE_URL = COMMON + "http://203.0.113.150:18085";
    public static final String STATISTIC_ANALYSIS = COMMON + "";
}
