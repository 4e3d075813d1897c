/*
 * Declares the Retrofit endpoints for the article lists and for translation, and builds a client
 * whose base address comes from a stored setting, with BASE_URL as the fallback.
 */
package com.norrolin.englishdistionary.api;

import android.content.Context;

import com.google.gson.JsonObject;
import com.norrolin.englishdistionary.model.GetVoaDataResult;
import com.norrolin.englishdistionary.utils.SharedPref;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NorroLinApi {
    /** The setting that names the server, and the server used when it is not set. */
    String BASE_URL_KEY = "base_url";
    String BASE_URL = "http://api.example/Voa/index.php/voaParseData/";

    @GET("getTopEntries")
    Call<GetVoaDataResult> getTopEntries(@Query("version") String version);

    @GET("getEntriesByTopic")
    Call<GetVoaDataResult> getEntriesByTopic(@Query("topic") String topic);

    /** Answers {"text": translation}; language is "en-th" or "th-en". */
    @GET("translate")
    Call<JsonObject> translate(@Query("text") String text, @Query("lang") String language);

    /**
     * Builds a new client on each call, so a changed base_url setting applies to the next request;
     * Retrofit rejects a base address that doesn't end in '/', and Gson turns response bodies into
     * the model types.
     */
    static NorroLinApi create(Context context) {
        return new Retrofit.Builder()
                .baseUrl(new SharedPref(context).getString(BASE_URL_KEY, BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(NorroLinApi.class);
    }
}
