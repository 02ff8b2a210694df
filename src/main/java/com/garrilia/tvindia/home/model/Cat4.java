/*
 * Maps the same seven JSON keys as Cat1 to Cat3 onto a separate Serializable type, with getters
 * and setters that only read or store the field. Nothing is validated. A key absent from the JSON
 * leaves its field null, so callers must check news_id and the text fields before use.
 */
package com.garrilia.tvindia.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Cat4 implements Serializable {

    /**
     * The class declares its own id, so Java serialization does not derive one from the fields and
     * methods.
     */
    private final static long serialVersionUID = -6938467357632158336L;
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
