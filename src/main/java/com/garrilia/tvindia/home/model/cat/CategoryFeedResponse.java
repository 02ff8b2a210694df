/*
 * Gson target whose items become Datum objects; CategoryNewsDetailsActivity reads it back from the
 * intent and pages through data in order.
 */
package com.garrilia.tvindia.home.model.cat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One category's feed: a status string ("true" when there is news) and its items. Serializable,
 * as the whole response is handed to the detail screen as an intent extra.
 */
public class CategoryFeedResponse implements Serializable {

    /**
     * Fixed, so a serialized response keeps reading back after compatible changes to this class.
     */
    private final static long serialVersionUID = 3172436419628913407L;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private List<Datum> data = null;

    public String getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

}
