/*
 * Gson target for the home call; HomeNewsFeedFragment reads data only when status equals "true".
 */
package com.garrilia.tvindia.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The home feed: a status string ("true" when there is news) and the four news lists.
 */
public class HomeFeedResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

}
