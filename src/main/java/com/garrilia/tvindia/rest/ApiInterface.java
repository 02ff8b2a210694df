/*
 * Retrofit endpoints for the app's feeds. The four @GET("api") calls hit the same path against the
 * base URL and differ only in query name and result type; for example, getHomeFeed("x") requests
 * api?api=x.
 */
package com.garrilia.tvindia.rest;

import com.garrilia.tvindia.home.model.HomeFeedResponse;
import com.garrilia.tvindia.home.model.breaking.BreakingResponse;
import com.garrilia.tvindia.home.model.cat.CategoryFeedResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiInterface {

    @GET("api")
    Call<HomeFeedResponse> getHomeFeed(@Query("api") String urlend);

    @GET("api")
    Call<BreakingResponse> getBreakingFeed(@Query("news") String urlend);

    /**
     * Needs a converter that can produce a String from the body.
     */
    @GET("api")
    Call<String> getFeedScalar(@Query("api") String urlend);

    /**
     * The argument becomes the entire request URL; a relative value resolves against the base URL.
     */
    @GET
    Call<ResponseBody> getYoutubeResponse(@Url String youtubeId);

    @GET("api")
    Call<CategoryFeedResponse> getCategoryFeed(@Query("postcat") String urlend);

}
