package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.index.entity.ResourceCountEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface HttpApiService {
    /**
     * 每个请求都带上的公共参数(appKey等)
     */
    Map<String, String> REQUESTMAP = new HashMap<>();

    /**
     * 各类资源总数
     */
    @GET("resource/count")
    Observable<List<ResourceCountEntity>> getResourceCount();
}
