/*
 * Holds the three display values of one more-apps row, fixed at construction; MoreApps_Activity
 * builds the rows and its adapter reads them through the getters.
 */
package com.draronor.apps.restorephotos.Classes;

/**
 * One row of the more-apps list: name, subtitle and a drawable resource id.
 */
public class Moreapp_class {
    private final String mName;
    private final String sub_title;
    private final int image;

    public Moreapp_class(String name, String subTitle, int imageRes) {
        this.mName = name;
        this.sub_title = subTitle;
        this.image = imageRes;
    }

    public String getmName() {
        return this.mName;
    }

    public String getSub_title() {
        return this.sub_title;
    }

    public int getImage() {
        return this.image;
    }
}
