/*
 * Gson target whose data field is a plain String, so the server sends the line as a JSON string,
 * for example "<b>Dam opens</b> | Rain" in the test server's answer.
 */
package com.garrilia.tvindia.home.model.breaking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The breaking-news line: a status string ("true" when there is news) and the line as HTML.
 */
public class BreakingResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

}
