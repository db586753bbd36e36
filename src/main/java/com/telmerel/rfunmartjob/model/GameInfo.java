/*
 * Serializable record of one game entry, filled field by field by GameListParser from JSON keys
 * and read through getters; being Serializable lets it travel as an Intent extra.
 */
package com.telmerel.rfunmartjob.model;

import java.io.Serializable;

public class GameInfo implements Serializable {

    public int id;
    public String name;
    public String url;
    public String image;
    /**
     * Kept as the raw int from "is_horizontal"; it is 0 when the key is absent, since the parser
     * uses optInt.
     */
    public int isHorizontal;
    public int buttomAd;
    public int extra1;
    public int smallWindow;

    public int getExtra1() {
        return extra1;
    }

    public int getButtomAd() {
        return buttomAd;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getIsHorizontal() {
        return isHorizontal;
    }

    public String getName() {
        return name;
    }

    public int getSmallWindow() {
        return smallWindow;
    }

    public String getUrl() {
        return url;
    }
}
