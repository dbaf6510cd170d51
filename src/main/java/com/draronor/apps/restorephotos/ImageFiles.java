/*
 * Supplies the scan's starting directories and two image tests: a cheap one on the file name's
 * extension, and one that reads the file's header to see whether it decodes as a bitmap.
 */
package com.draronor.apps.restorephotos;

import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;

/**
 * Where the scan walks, and how a file is told to be an image.
 */
public class ImageFiles {
    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

    /**
     * The storage roots to walk: the primary external storage.
     */
    public static HashSet<String> getExternalMounts() {
        HashSet<String> mounts = new HashSet<>();
        mounts.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        return mounts;
    }

    /**
     * True when the file name's extension is an image type, in any case ("a.JPG" counts).
     */
    public static boolean isImageFile(File file) {
        String name = file.getName();
        // lastIndexOf takes the final suffix, so "a.tar.jpg" gives "jpg"; a name ending in a dot
        // gives an empty extension that matches nothing.
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        // Locale.ROOT keeps the case folding independent of the device language.
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String imageExtension : IMAGE_EXTENSIONS) {
            if (imageExtension.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the file's bytes decode as an image; only the bounds are read.
     */
    public static boolean isImageContent(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Both sizes must be positive; a file that does not decode leaves them unset.
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
