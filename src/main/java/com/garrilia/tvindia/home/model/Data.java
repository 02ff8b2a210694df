/*
 * Groups four JSON arrays, under the keys cat1 to cat4, into lists that Gson parses, each into its
 * own record class. The getters hand back the stored lists themselves, not copies.
 */
package com.garrilia.tvindia.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Data implements Serializable {

    private final static long serialVersionUID = -6887984647907957380L;
    /**
     * Starts as null and stays null when the key is absent from the JSON, so callers must check
     * before iterating.
     */
    @SerializedName("cat1")
    @Expose
    private List<Cat1> cat1 = null;
    @SerializedName("cat2")
    @Expose
    private List<Cat2> cat2 = null;
    @SerializedName("cat3")
    @Expose
    private List<Cat3> cat3 = null;
    @SerializedName("cat4")
    @Expose
    private List<Cat4> cat4 = null;

    public List<Cat1> getCat1() {
        return cat1;
    }

    public void setCat1(List<Cat1> cat1) {
        this.cat1 = cat1;
    }

    public List<Cat2> getCat2() {
        return cat2;
    }

    public void setCat2(List<Cat2> cat2) {
        this.cat2 = cat2;
    }

    public List<Cat3> getCat3() {
        return cat3;
    }

    public void setCat3(List<Cat3> cat3) {
        this.cat3 = cat3;
    }

    public List<Cat4> getCat4() {
        return cat4;
    }

    public void setCat4(List<Cat4> cat4) {
        this.cat4 = cat4;
    }

}
