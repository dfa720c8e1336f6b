/*
 * Builds two shared HttpApiService clients once, when the class loads: one against BASE_URL and
 * one, through the weather builder, against WEATHER_URL, both using HttpApiService.REQUESTMAP. The
 * getters only return these instances.
 */
package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.ProjectConfig;
import com.example.tomasyb.baselib.net.Api;

/**
 * Retrofit帮助类
 */
public class RetrofitHelper {
    private static HttpApiService httpApiService;
    private static HttpApiService httpApiServiceWeather;
    static {
        httpApiService=Api.getApiService(HttpApiService.class,ProjectConfig.BASE_URL,HttpApiService.REQUESTMAP);
        httpApiServiceWeather=Api.getWeatherApiService(HttpApiService.class,ProjectConfig.WEATHER_URL,HttpApiService.REQUESTMAP);
    }

    public static HttpApiService getApiService() {
        return httpApiService;
    }

    public static HttpApiService getApiServiceWeather() {
        return httpApiServiceWeather;
    }
}
