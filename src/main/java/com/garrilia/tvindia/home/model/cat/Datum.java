/*
 * Gson-mapped model for one news item in a category feed. Each field is bound to its JSON key
 * through @SerializedName, and @Expose keeps it included when Gson skips unannotated fields.
 * Fields are boxed or String, so a key missing from the JSON leaves the field null.
 */
package com.garrilia.tvindia.home.model.cat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Datum implements Serializable
{

    /**
     * Integer rather than int, so getNewsId can return null, and unboxing that null throws a
     * NullPointerException.
     */
    @SerializedName("news_id")
    @Expose
    private Integer newsId;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("news_heading")
    @Expose
    private String newsHeading;
    @SerializedName("news_media_type")
    @Expose
    private String newsMediaType;
    @SerializedName("media_url")
    @Expose
    private String mediaUrl;
    @SerializedName("news_time")
    @Expose
    private String newsTime;
    @SerializedName("news_details")
    @Expose
    private String newsDetails;
    /**
     * A fixed ID keeps previously serialized instances readable after compatible class changes.
     * Being static, it is not read or written by Gson.
     */
    private final static long serialVersionUID = 950142435535778330L;

    public Integer getNewsId() {
        return newsId;
    }

    public void setNewsId(Integer newsId) {
        this.newsId = newsId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getNewsHeading() {
        return newsHeading;
    }

    public void setNewsHeading(String newsHeading) {
        this.newsHeading = newsHeading;
    }

    public String getNewsMediaType() {
        return newsMediaType;
    }

    public void setNewsMediaType(String newsMediaType) {
        this.newsMediaType = newsMediaType;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsDetails() {
        return newsDetails;
    }

    public void setNewsDetails(String newsDetails) {
        this.newsDetails = newsDetails;
    }

}
