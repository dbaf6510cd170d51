/*
 * Holds one folder's name, an image path and two lists of paths for that folder. The folder-name
 * and list getters replace a null field with an empty string or a new empty list and store it.
 * Callers therefore get a non-null value even after a null was set, while getImagepath has no such
 * default.
 */
package com.draronor.apps.restorephotos;

import java.util.ArrayList;

public class Model_images {
    public ArrayList<ImageObject> al_imagepath;
    public ArrayList<String> al_vpath;
    public String imagepath;
    public String str_folder;

    public void setImagepath(String str) {
        this.imagepath = str;
    }

    public String getImagepath() {
        return this.imagepath;
    }

    public void setStr_folder(String str) {
        this.str_folder = str;
    }

    public String getStr_folder() {
        if (this.str_folder == null) {
            this.str_folder = "";
        }
        return this.str_folder;
    }

    public void setAl_imagepath(ArrayList<ImageObject> arrayList) {
        this.al_imagepath = arrayList;
    }

    public ArrayList<ImageObject> getAl_imagepath() {
        if (this.al_imagepath == null) {
            this.al_imagepath = new ArrayList<>();
        }
        return this.al_imagepath;
    }

    public void setAl_vpath(ArrayList<String> arrayList) {
        this.al_vpath = arrayList;
    }

    public ArrayList<String> getAl_vpath() {
        if (this.al_vpath == null) {
            this.al_vpath = new ArrayList<>();
        }
        return this.al_vpath;
    }
}
