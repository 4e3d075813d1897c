package com.norrolin.englishdistionary.api;

import com.norrolin.englishdistionary.model.GetVoaDataResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NorroLinApi {
    @GET("getTopEntries")
    Call<GetVoaDataResult> getTopEntries(@Query("version") String version);
}
