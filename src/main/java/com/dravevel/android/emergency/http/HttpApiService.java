package com.dravevel.android.emergency.http;

import com.dravevel.android.emergency.index.entity.ResourceCountEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface HttpApiService {
    Map<String, String> REQUESTMAP = new HashMap<>();

    @GET("resource/count")
    Observable<List<ResourceCountEntity>> getResourceCount();
}
