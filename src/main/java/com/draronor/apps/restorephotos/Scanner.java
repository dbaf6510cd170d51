/*
 * Scans device storage for images on a background thread, shows the running count and total size
 * in a text view, and then turns the show layout into a button that opens ListActivity. On Android
 * R and later the scan reads MediaStore through fn_Imagepath. Earlier versions walk the external
 * mounts depth-first with a stack and keep only images under folders whose path contains "/.".
 * Found paths are grouped by folder into the static maps folderImage or folderImaged, which
 * outlive the task. The constructor starts consent gathering and interstitial loading, and a show
 * click uses a loaded interstitial or requests one.
 */
package com.draronor.apps.restorephotos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.vc0;
import com.draronor.apps.restorephotos.Classes.GoogleMobileAdsConsentManager;
import com.wang.avi.AVLoadingIndicatorView;

import callbacks.ScannerAdsInitListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("StaticFieldLeak")
public class Scanner extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {

    public final ImageView icon;
    public final TextView buttonText;
    public final TextView statusText;
    public final Activity activity;

    public final RelativeLayout pauseLayout;
    public final LinearLayout showLayout;
    public final AVLoadingIndicatorView loadingIndicator;
    public final TextView detectedText;

    /**
     * Both maps are static, so folder lists from earlier scans stay until a key is replaced. The
     * file walk uses folderImage only when limit is 100, and the MediaStore path writes only to
     * folderImaged.
     */
    public static HashMap<String, ArrayList<String>> folderImage = new HashMap<>();
    public static HashMap<String, ArrayList<String>> folderImaged = new HashMap<>();

    /**
     * Both counters are raised on the background thread and read on the UI thread in progress
     * updates, onPostExecute and the click handler, which sends imageCount to ListActivity as the
     * size extra.
     */
    public int imageCount = 0;
    public long totalBytes = 0;

    public final String tag = "Scanner";

    public boolean folderMatched;
    /**
     * Zero means the file walk has no cap, and any other value stops the walk once imageCount
     * reaches it; the MediaStore path does not check it.
     */
    public int limit = 0;
    public boolean adLoading;

    public final AtomicBoolean adRequested = new AtomicBoolean(false);
    public final GoogleMobileAdsConsentManager consentManager;

    /**
     * The textView argument becomes detectedText and scanningText becomes statusText.
     */
    public Scanner(Activity activity, TextView textView,
                   RelativeLayout pauseLayout, TextView scanningText, LinearLayout showLayout,
                   AVLoadingIndicatorView loadingIndicator, ImageView icon, TextView buttonText, int limit) {
        this.statusText = scanningText;
        this.activity = activity;
        this.loadingIndicator = loadingIndicator;
        this.detectedText = textView;
        this.pauseLayout = pauseLayout;
        this.showLayout = showLayout;
        this.icon = icon;
        this.buttonText = buttonText;

        imageCount = 0;
        this.limit = limit;

        MobileAds.a(activity, new NoOpCallback());

        consentManager = GoogleMobileAdsConsentManager.getInstance(activity);

        // This runs after consent gathering, and its error argument is ignored. An ad is loaded
        // only if requests are allowed, so refused consent leaves interstitialAd null.
        consentManager.gatherConsent(activity, error -> {
            if (consentManager.canRequestAds()) {
                loadAd();
            }
        });

        // Checks the current consent state straight away, so when consent was already given the
        // init listener is set up without waiting for gatherConsent. getAndSet keeps that call to
        // one per Scanner.
        if (consentManager.canRequestAds()) {
            if (!adRequested.getAndSet(true)) {
                MobileAds.a(activity, new ScannerAdsInitListener(this));
            }
        }
    }

    public w4.a_2 interstitialAd;

    public void loadAd() {

        // Returns early while a load is pending or an ad is held, so calls from the consent
        // callback and from clicks cannot stack requests. Both callbacks below clear adLoading
        // again.
        if (adLoading || interstitialAd != null) return;

        adLoading = true;

        m4.e_2.a_2 requestBuilder = new m4.e_2.a_2();
        m4.e_2 adRequest = new m4.e_2(requestBuilder);
        w4.a_2.b(
                activity,
                AudienceApp.Ad_Scan_in,
                adRequest,
                new vc0() {

                    @Override
                    public void i(Object ad) {

                        interstitialAd = (w4.a_2) ad;
                        adLoading = false;

                        Log.i(tag, "onAdLoaded");

                        // Inside this anonymous class, this is the vc0 instance and not the
                        // Scanner, so ScanAdContentCallback receives the load callback object.
                        interstitialAd.c(
                                new ScanAdContentCallback(this)
                        );
                    }

                    @Override
                    public void h(m4.j_2 adError) {

                        Log.i(tag, (String) adError.c);

                        // On failure no ad is held, so the next show click calls loadAd again if
                        // consent allows.
                        interstitialAd = null;
                        adLoading = false;
                    }
                });
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Void doInBackground(Void... voids) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            fn_Imagepath(activity);
        } else {

            Stack<String> stack = new Stack<>();

            // Seeds the stack with every entry directly under each external mount. A mount that
            // cannot be listed or is empty adds nothing, and if nothing is pushed at all the walk
            // never runs and imageCount stays 0.
            HashSet<String> extDirs = Utils.getExternalMounts();

            if (extDirs != null && extDirs.size() > 0) {
                for (String path : extDirs) {
                    File file = new File(path);
                    File[] files = file.listFiles();

                    if (files != null && files.length >= 1) {
                        for (File file1 : files) {
                            stack.push(file1.getAbsolutePath());
                        }
                    }
                }
            }

            // Popping the most recently pushed path makes the walk depth-first, and each folder is
            // listed once when it is popped.
            while (!stack.isEmpty()) {

                String path1 = stack.pop();
                File file = new File(path1);

                // Only top-level entries pushed while seeding can be files here, because deeper
                // files are never pushed.
                if (file.isFile()) {
                    continue;
                }

                File[] listFile = file.listFiles();

                if (listFile != null && listFile.length >= 1) {

                    ArrayList<String> mImagePaths = new ArrayList<>();

                    for (File file1 : listFile) {

                        if (file1.isDirectory()) {
                            stack.push(file1.getAbsolutePath());
                        } else {

                            // Only images inside hidden folders are collected
                            if (path1.contains("/.") && Utils.isImageFile(file1)) {

                                // The test is on the folder path, so any hidden ancestor
                                // qualifies; an image in /storage/x/.cache/thumbs passes because
                                // "/.cache" appears in its folder path.
                                mImagePaths.add(file1.getAbsolutePath());

                                // Calculate the total number of images and their size
                                totalBytes += file1.length();
                                imageCount++;

                                // Example with limit 100: the 100th image makes imageCount 100,
                                // which meets the limit, so the walk stops after publishing this
                                // folder. With limit 0 this block is skipped.
                                if(limit != 0) {
                                    if(imageCount>=limit) {
                                        // Clearing the stack ends the whole walk, not just this
                                        // folder. This folder's images are published first.
                                        stack.clear();
                                        // Picks the same map as the end-of-folder publish below.
                                        // The break leaves only the file loop, so that publish
                                        // then runs for this folder too.
                                        HashMap<String, ArrayList<String>> folders = limit == 100 ? folderImage : folderImaged;
                                        folders.put(path1, mImagePaths);
                                        publishProgress(folders);
                                        break;
                                    }
                                }

                                Log.e("Restore Image", file1.getName());
                            }

                            // Stop the scan when the user paused it
                            final SharedPreferences pauseClick = activity.getSharedPreferences("file", Context.MODE_PRIVATE);
                            // The flag is read from the "file" preferences after every
                            // non-directory entry, image or not, so a pause is seen within one
                            // file of being set.
                            boolean isChecked1 = pauseClick.getBoolean("pause", false);

                            if (isChecked1) {

                                final SharedPreferences.Editor editor = pauseClick.edit();

                                // Resetting the flag consumes the pause, so the next scan starts
                                // unpaused. Clearing the stack ends the whole walk.
                                editor.putBoolean("pause", false);
                                // buttonclick is cleared together with the pause flag, and apply
                                // writes both without blocking this thread.
                                editor.putBoolean("buttonclick", false);
                                editor.apply();

                                // Views can only be changed on the UI thread, so the re-enable is
                                // posted there.
                                activity.runOnUiThread(() -> {
                                    showLayout.setEnabled(true);
                                    pauseLayout.setEnabled(true);
                                });

                                stack.clear();
                                // The break leaves the file loop, and the check below still
                                // publishes the images already gathered for this folder.
                                break;
                            }
                        }

                        // publishProgress passes the whole shared map, but onProgressUpdate
                        // ignores its argument and shows only the counters.
                        if (mImagePaths.size() > 0) {
                            if(limit==100) {
                                folderImage.put(path1, mImagePaths);
                                publishProgress(folderImage);
                            } else {
                                folderImaged.put(path1, mImagePaths);
                                publishProgress(folderImaged);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Void unused) {

        super.onPostExecute(unused);

        if (imageCount != 0) {

            loadingIndicator.r = true;

            handleLoadingAnimation();

            statusText.setVisibility(View.VISIBLE);
            statusText.setText("Completed");

            showLayout.setEnabled(true);
            pauseLayout.setEnabled(true);

            showLayout.setVisibility(View.VISIBLE);
            pauseLayout.setVisibility(View.INVISIBLE);

            final String show = this.activity.getString(R.string.show_pictures);
            buttonText.setText(show);
            icon.setBackgroundResource(R.drawable.ic_show);
            // The listener reads imageCount and limit at click time, and they no longer change
            // because the task has finished.
            showLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, ListActivity.class);
                    intent.putExtra("size", imageCount);
                    intent.putExtra("limit", limit);
                    activity.startActivity(intent);

                    // A held ad is passed to its e method with the activity. Without one, loadAd
                    // is tried when consent allows, so a later click can use the result.
                    if (interstitialAd != null) {
                        interstitialAd.e(activity);
                    } else if (consentManager.canRequestAds()) {
                        loadAd();
                    }
                }
            });

        } else {
            final String no_image_found = this.activity.getString(R.string.no_image_found);
            detectedText.setText(no_image_found);
        }
    }

    @SafeVarargs
    @SuppressLint("SetTextI18n")
    @Override
    public final void onProgressUpdate(HashMap<String, ArrayList<String>>... values) {

        super.onProgressUpdate(values);

        String detected = null;

        if (imageCount != 0) {

            // Replacing the whole current text yields just the new string. For example, 3 images
            // totalling 2,500,000 bytes give "Detected images: 3 Picture (2.4 MB)".
            detected = detectedText.getText().toString().replace(detectedText.getText().toString(), "Detected images: " + imageCount + " Picture (" + convertStorage(totalBytes) + ")");
            Log.i("===========", imageCount + " : " + limit + " : " +totalBytes);

        } else {
            detected = "No image found!";
        }
        detectedText.setText(detected);
    }

    @SuppressLint("DefaultLocale")
    public static String convertStorage(long size) {

        final long K = 1024L;
        final long MEGABYTE = K * K;
        final long GIGABYTE = MEGABYTE * K;

        if (size >= GIGABYTE) {
            // Gigabytes keep one decimal however large the value is.
            return String.format("%.1f GB", (float) size / GIGABYTE);

        } else if (size >= MEGABYTE) {

            float value = (float) size / MEGABYTE;
            return String.format(value > 100 ? "%.0f MB" : "%.1f MB", value);

        } else if (size >= K) {

            float value = (float) size / K;
            return String.format(value > 100 ? "%.0f KB" : "%.1f KB", value);

        } else {
            return String.format("%d B", size);
        }
    }

    // Hides the indicator, delaying the hide until it has been shown for at least 500 ms
    private void handleLoadingAnimation() {

        loadingIndicator.removeCallbacks(loadingIndicator.t);
        long startTime = loadingIndicator.c;
        long executeRunTime = System.currentTimeMillis() - startTime;

        // A startTime of -1 skips the delay. Otherwise, an indicator started 200 ms ago gets s
        // posted with a 300 ms delay.
        if (executeRunTime < 500 && startTime != -1) {
            if (!loadingIndicator.d) {
                loadingIndicator.postDelayed(loadingIndicator.s, 500 - executeRunTime);
                loadingIndicator.d = true;
            }
        } else {
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    @SuppressLint("Recycle")
    public void fn_Imagepath(Context context) {

        try {

            ArrayList<Model_images> imagelist = new ArrayList<>();

            ArrayList<String> mImagePaths;

            final Uri uri;
            // When reached from doInBackground the SDK is at least R, so the Q branches here are
            // the ones taken.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
            else
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

            final String[] projection = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
                    ? new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA}
                    : new String[]{};

            final Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {

                try {

                    int data = 0, bucket = 0;

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                        data = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        bucket = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    }

                    // idx keeps its value between rows and is only read when the search below sets
                    // folderMatched.
                    int idx = 0;

                    while (cursor.moveToNext()) {

                        String absolutePathOfImage = cursor.getString(data);
                        String name_Of_Folder = cursor.getString(bucket);

                        // Linear search over the groups, where the folderMatched field is reset to
                        // false on each miss. Rows with a null bucket name never match, so each
                        // one starts a new group. With no groups yet the loop does not run and
                        // folderMatched keeps its previous value, which is false on a first call.
                        for (int i = 0; i < imagelist.size(); i++) {

                            if (imagelist.get(i).getStr_folder() != null && name_Of_Folder != null && imagelist.get(i).getStr_folder().toString().equals(name_Of_Folder)) {
                                idx = i;
                                folderMatched = true;
                                break;
                            } else {
                                folderMatched = false;
                            }
                        }

                        if (folderMatched) {

                            //If folder is already exist
                            mImagePaths = new ArrayList<>(imagelist.get(idx).getAl_vpath());

                            final File file = new File(absolutePathOfImage);

                            // Rows whose file no longer exists are skipped and not counted.
                            if (file.exists()) {
                                mImagePaths.add(file.getAbsolutePath());
                            } else {
                                continue;
                            }

                            imagelist.get(idx).setAl_vpath(mImagePaths);

                            totalBytes += file.length();

                            imageCount++;

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    if (imageCount != 0) {
                                        detectedText.setText("Detected images: " + imageCount + " Picture (" + convertStorage(totalBytes) + ")");
                                        Log.i("===========", imageCount + " : " + limit + " : " +totalBytes);
                                    } else {
                                        detectedText.setText("No image found!");
                                    }
                                }
                            });

                        } else {
                            //if Folder not exist
                            mImagePaths = new ArrayList<String>();
                            final File file = new File(absolutePathOfImage);
                            if (file.exists()) {
                                mImagePaths.add(file.getAbsolutePath());
                            } else {
                                continue;
                            }

                            Model_images model_images = new Model_images();

                            model_images.setStr_folder(cursor.getString(bucket));
                            model_images.setAl_vpath(mImagePaths);
                            imagelist.add(model_images);

                            totalBytes += file.length();

                            imageCount++;

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    if (imageCount != 0) {
                                        detectedText.setText("Detected images: " + imageCount + " Picture (" + convertStorage(totalBytes) + ")");
                                        Log.i("===========", imageCount + " : " + limit + " : " +totalBytes);
                                    } else {
                                        detectedText.setText("No image found!");
                                    }
                                }
                            });
                        }
                    }
                } finally {
                    // The finally closes the cursor even when a row throws, and the exception then
                    // reaches the outer catch.
                    cursor.close();
                }
            } else if (cursor != null) {
                cursor.close();
            }

            // Each group is put by folder name and the whole map is published per group. Groups
            // sharing the null name overwrite each other under the null key, so only the last one
            // survives.
            if (imagelist.size() != 0) {
                for (int p = 0; p < imagelist.size(); p++) {
                    folderImaged.put(imagelist.get(p).getStr_folder(), imagelist.get(p).getAl_vpath());
                    publishProgress(folderImaged);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
