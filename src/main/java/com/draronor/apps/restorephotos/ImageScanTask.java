/*
 * Finds image files on the device in the background, counts them, sums their sizes, and groups
 * their absolute paths by folder into the static maps foldersFullScan and foldersPartialScan. On
 * Android 11 (R) and later it reads the MediaStore image table grouped by bucket name; on earlier
 * versions scanFiles walks the storage mounts with a stack. The background code updates imageCount
 * and totalSize, which onProgressUpdate, onPostExecute and the posted label updates read on the
 * main thread. If any image was found, onPostExecute swaps the scan button for a show button that
 * opens ListActivity and then shows a rewarded ad if one loaded, or else a Facebook interstitial;
 * the constructor starts loading both ads.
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
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Stack;

@SuppressLint("StaticFieldLeak")
public class ImageScanTask extends AsyncTask<Void, HashMap<String, ArrayList<String>>, Void> {
    private final ImageView iconView;
    private final LinearLayout showButton;
    private final RelativeLayout scanButton;
    private final TextView buttonText;
    private final Activity activity;
    private final String tag = ImageScanTask.class.getSimpleName();
    private final InterstitialAd interstitialAd;
    private final TextView countText;
    private RewardedAd rewardedAd;
    /**
     * Written by the background scan and read on the main thread; onPostExecute treats 0 as no
     * images found.
     */
    int imageCount = 0;
    long totalSize = 0;
    /**
     * In scanFiles, 0 means no cap, and 100 sends results to foldersFullScan instead of
     * foldersPartialScan; queryMediaStore does not use it. It is also passed to ListActivity as
     * the "limit" extra.
     */
    int limit = 0;
    /**
     * Holds the result of the latest album-title search in queryMediaStore, which reads it right
     * after the search loop.
     */
    boolean bucketMatched = false;
    AVLoadingIndicatorView loadingIndicator;
    TextView statusView;
    /**
     * Both maps are static, so their entries outlive one task and are shared by every instance;
     * this class only adds or replaces entries. Keys are folder paths in scanFiles and bucket
     * names in queryMediaStore, and values are lists of absolute image paths.
     */
    public static HashMap<String, ArrayList<String>> foldersFullScan = new HashMap<>();
    public static HashMap<String, ArrayList<String>> foldersPartialScan = new HashMap<>();

    /**
     * Picks the largest unit the size reaches, with 1024 as the step, and drops the decimal once
     * the value is above 100 of that unit: 512 gives "512 B", 1536 gives "1.5 KB", and 157286400
     * gives "150 MB". String.format uses the default locale, so the decimal separator can differ.
     */
    @SuppressLint("DefaultLocale")
    public static String formatSize(long sizeInBytes) {
        if (sizeInBytes >= 1024 * 1024 * 1024) {
            return String.format("%.1f GB", (float) sizeInBytes / (1024 * 1024 * 1024));
        } else if (sizeInBytes >= 1024 * 1024) {
            float sizeInMB = (float) sizeInBytes / (1024 * 1024);
            return String.format(sizeInMB > 100 ? "%.0f MB" : "%.1f MB", sizeInMB);
        } else if (sizeInBytes >= 1024) {
            float sizeInKB = (float) sizeInBytes / 1024;
            return String.format(sizeInKB > 100 ? "%.0f KB" : "%.1f KB", sizeInKB);
        } else {
            return String.format("%d B", sizeInBytes);
        }
    }

    /**
     * Stores the views that the callbacks update and starts loading a rewarded ad and an
     * interstitial; both loads finish asynchronously, so neither may be ready when the show button
     * is clicked.
     */
    public ImageScanTask(Activity activity, TextView countText, RelativeLayout scanButton, TextView statusView, LinearLayout showButton, AVLoadingIndicatorView loadingIndicator, ImageView iconView, TextView buttonText, int limit) {
        this.statusView=statusView;
        this.activity = activity;
        this.loadingIndicator = loadingIndicator;
        this.countText = countText;
        this.scanButton = scanButton;
        this.showButton = showButton;
        this.iconView = iconView;
        this.buttonText = buttonText;
        this.imageCount = 0;
        this.limit = limit;

        // The completion listener is empty, and the rewarded load below does not wait for it.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // rewardedAd stays null until onAdLoaded runs and is set back to null on failure; the show
        // button's click handler tests it to choose between the two ad types.
        RewardedAd.load(activity, AudienceApp.adMobAdUnitId3,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(tag, loadAdError.getMessage());
                        rewardedAd = null;
                    }

                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                        Log.i(tag, "onAdLoaded");

                    }
                });


        // Initialize InterstitialAd and load an ad
        interstitialAd = new InterstitialAd(activity, AudienceApp.facebookPlacementId4);
        // Every callback only logs; whether the ad is ready is checked later through isAdLoaded in
        // showInterstitial.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    /**
     * Posts to the calling thread's looper with no delay, so the show runs after the current click
     * handling returns; nothing appears unless the ad has loaded and has not been invalidated.
     */
    private void showInterstitial() {


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    if (!interstitialAd.isAdInvalidated()) {
                        interstitialAd.show();
                    }
                }
            }
        }, 0);
    }


    /**
     * Depth-first walk: the stack is seeded with each mount's direct children, then each popped
     * directory has its subdirectories pushed and its image files collected into a list stored
     * under the directory path. Only files whose directory path contains "/." anywhere count, so
     * /storage/emulated/0/.thumbnails/a.jpg is taken but /storage/emulated/0/DCIM/a.jpg is not.
     * Reaching the cap or a pause request clears the stack and ends the walk.
     */
    void scanFiles() {
        Stack<String> stack = new Stack<>();
        HashSet<String> approvedFoldersSet = ImageFiles.getExternalMounts();
        // A null or empty mount set leaves the stack empty, so nothing is scanned and imageCount
        // stays 0.
        if (approvedFoldersSet != null && approvedFoldersSet.size() > 0) {
            Iterator<String> it = approvedFoldersSet.iterator();
            while (it.hasNext()) {
                File[] children = new File(it.next()).listFiles();
                if (children != null && children.length >= 1) {
                    for (File file : children) {
                        stack.push(file.getAbsolutePath());
                    }
                }
            }
        }
        while (!stack.isEmpty()) {
            String path = stack.pop();
            File dir = new File(path);
            // Files seeded directly from a mount root are popped here too and skipped, so files
            // sitting in a mount root are never counted.
            if (!dir.isFile()) {
                File[] entries = dir.listFiles();
                // listFiles returns null for unreadable directories; those and empty directories
                // are passed over.
                if (entries != null && entries.length >= 1) {
                    ArrayList<String> imageList = new ArrayList<>();
                    for (File entry : entries) {
                        if (entry.isDirectory()) {
                            stack.push(entry.getAbsolutePath());
                        } else {
                            if (path.contains("/.") && ImageFiles.isImageFile(entry)) {
                                imageList.add(entry.getAbsolutePath());
                                this.totalSize += entry.length();
                                this.imageCount++;
                                // A limit of 0 means no cap. Reaching the cap clears the stack, so
                                // the outer loop ends once this directory's loop is left; the
                                // directory's list is stored and published first.
                                if (this.limit != 0 && this.imageCount >= this.limit) {
                                    stack.clear();
                                    // A limit of 100 selects the full-scan map; any other non-zero
                                    // limit selects the partial one.
                                    HashMap<String, ArrayList<String>> folders = this.limit == 100 ? foldersFullScan : foldersPartialScan;
                                    folders.put(path, imageList);
                                    publishProgress(folders);
                                    break;
                                }
                                Log.e("Restore Image", entry.getName());
                            }
                            // Read after every non-directory entry, so a pause is noticed within
                            // one file rather than only between directories.
                            SharedPreferences preferences = activity.getSharedPreferences("file", Context.MODE_PRIVATE);
                            // A pause request is consumed here: both flags are reset, the stack is
                            // cleared and this directory's listing is left, so the walk ends. The
                            // buttons are enabled on the main thread.
                            if (preferences.getBoolean("pause", false)) {
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putBoolean("pause", false);
                                editor.putBoolean("buttonclick", false);
                                editor.apply();

                                activity.runOnUiThread(() -> {
                                    showButton.setEnabled(true);
                                    scanButton.setEnabled(true);
                                });
                                stack.clear();
                                break;
                            }
                        }
                        // Runs inside the entry loop, so once the directory has one image, the
                        // same list object is put and published after every later entry: entries
                        // image, text file, image give three publishes. Because the map holds that
                        // same list, it also sees images added afterwards.
                        if (imageList.size() > 0) {
                            if (this.limit == 100) {
                                foldersFullScan.put(path, imageList);

                                publishProgress(foldersFullScan);
                            } else {
                                foldersPartialScan.put(path, imageList);

                                publishProgress(foldersPartialScan);
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    protected Void doInBackground(Void... voids) {
        // Android 11 and later go through MediaStore; earlier versions read the file system
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            queryMediaStore(activity);
        } else {
            scanFiles();
        }
        return null;
    }

    /**
     * Queries every image row, groups rows by bucket display name into Model_images albums, and
     * counts each row whose file exists, posting a label update per image. Only after the cursor
     * is fully read are the albums put into foldersPartialScan, with one publish per album. Any
     * exception is printed and ends the method; the albums gathered so far are then not stored,
     * while imageCount and totalSize keep what was counted.
     */
    @SuppressLint("Recycle")
    public void queryMediaStore(final Context context) {

        // From doInBackground this runs only on R and later, so the Q branches apply there: the
        // external-volume URI and a two-column projection. Below Q the projection is empty and
        // both column indexes stay 0.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) :
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? new String[]{MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA} : new String[]{};

        try {
            ArrayList<Model_images> albumList = new ArrayList<>(); // list of album details
            int albumIndex = 0; // Holds index of album in the albumList

            // No selection or sort order is given, so all image rows come back in the provider's
            // default order.
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);

            int columnDataIndex = 0;
            int columnTitleIndex = 0;

            // The cursor is closed on every path: in the finally block when it has rows, or
            // directly when it is empty.
            if (cursor != null && cursor.getCount() > 0) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        columnDataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        columnTitleIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
                    }

                    while (cursor.moveToNext()) {
                        // Get unique data of the picture
                        String pictureId = cursor.getString(columnDataIndex);
                        // Get the title of the album the picture is in
                        String albumTitle = cursor.getString(columnTitleIndex);

                        // code to see if there is an album in the list with same title
                        for (int x = 0; x < albumList.size(); x++) {
                            // Only compare when both titles are present
                            if (albumList.get(x).getStr_folder() != null && albumTitle != null) {
                                // Condition to know if albumList item title and albumTitle are equal. if true, set bucketMatched to true, if false set to false
                                bucketMatched = albumList.get(x).getStr_folder().equals(albumTitle);

                                // Linear search by title: with albums Camera and Screenshots, the
                                // title Screenshots fails at x=0 and matches at x=1, so albumIndex
                                // becomes 1. Matching is by name only, so two folders with the
                                // same bucket name merge into one album.
                                if (bucketMatched) {
                                    albumIndex = x; // Index of album that matches the title
                                    break; // break out of loop since we already found a match
                                } else {
                                    bucketMatched = false;
                                }
                            } else {
                                // a title is null
                                bucketMatched = false;
                            }

                        }

                        // Boolean to determine if the title exists in the list or not and add their image

                        // Condition where album title match is true. i.e there is an album with that title already
                        if (bucketMatched) {
                            // Copy the album's current items into a new list so more images can be added
                            ArrayList<String> images = new ArrayList<>(albumList.get(albumIndex).getAl_vpath());
                            // Creating file with picture id as its parameter. Picture Id is the image path
                            File file = new File(pictureId);

                            // Rows whose file no longer exists are skipped: they are not counted
                            // and not added to any album.
                            if (file.exists()) {

                                // add the path of the just extracted file/image into the list of items/images(the pictureImages of an album)
                                images.add(file.getAbsolutePath());
                                // Add item path to album item
                                albumList.get(albumIndex).setAl_vpath(images);
                                totalSize = totalSize + file.length();
                                imageCount++;
                                Activity activity = (Activity) context;
                                // The runnable reads imageCount and totalSize when it runs, so it
                                // shows the latest totals, not those at posting time. The cast
                                // throws if context is not an Activity, and the outer catch takes
                                // that exception.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (imageCount != 0) {

                                            countText.setText("Detected images: " + imageCount + " Picture (" + formatSize(totalSize) + ")");
                                            Log.i("===========", imageCount + " : " + limit + " : " + totalSize);
                                        } else {
                                            countText.setText("No image found!");
                                        }
                                    }
                                });
                            }

                        } else {
                            // At this point, the album and item does not exist in the arrayList collection
                            ArrayList<String> images = new ArrayList<>();
                            // Creating file with picture id as its parameter. Picture Id is the image path
                            File file = new File(pictureId);

                            if (file.exists()) {

                                // add the path of the just extracted file/image into the list of items/images(the pictureImages of an album)
                                images.add(file.getAbsolutePath());
                                Model_images album = new Model_images();
                                // This is the same bucket name already read into albumTitle, and
                                // it can be null.
                                album.setStr_folder(cursor.getString(columnTitleIndex));
                                album.setAl_vpath(images);
                                albumList.add(album);
                                totalSize = totalSize + file.length();
                                imageCount++;
                                Activity activity = (Activity) context;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (imageCount != 0) {
                                            countText.setText("Detected images: " + imageCount + " Picture (" + formatSize(totalSize) + ")");
                                            Log.i("===========", imageCount + " : " + limit + " : " + totalSize);
                                        } else {
                                            countText.setText("No image found!");
                                        }
                                    }
                                });
                            }

                        }
                    }

                } finally {
                    cursor.close();
                }

            } else if (cursor != null) {
                cursor.close();
            }
            // Populate HashMap with albums from album list
            if (albumList.size() != 0) {
                for (int i = 0; i < albumList.size(); i++) {
                    // Albums are keyed by bucket name, so an entry already in the static map under
                    // that name is replaced.
                    foldersPartialScan.put(albumList.get(i).getStr_folder(), albumList.get(i).getAl_vpath());
                    // onProgressUpdate does not read the map and only redraws the totals, so these
                    // calls refresh the label once per album.
                    publishProgress(foldersPartialScan);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the main thread after the scan. With images found, it hides the indicator, shows
     * Completed, enables both buttons and replaces the scan button with the show button. With
     * none, it only sets the not-found text and leaves the indicator and buttons as they were.
     */
    @Override
    protected void onPostExecute(Void aVoid) {

        super.onPostExecute(aVoid);
        if (imageCount != 0) {
            loadingIndicator.hide();
            statusView.setVisibility(View.VISIBLE);
            statusView.setText("Completed");
            showButton.setEnabled(true);
            scanButton.setEnabled(true);
            showButton.setVisibility(View.VISIBLE);
            scanButton.setVisibility(View.INVISIBLE);
            buttonText.setText(activity.getString(R.string.show_pictures));
            iconView.setBackgroundResource(R.drawable.ic_show);
            showButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ListActivity is started before any ad, with the final count as "size" and
                    // the cap as "limit".
                    Intent intent = new Intent(activity, ListActivity.class);
                    intent.putExtra("size", imageCount);
                    intent.putExtra("limit", limit);
                    activity.startActivity(intent);
                    // A loaded rewarded ad is shown first, and its reward callback is empty.
                    // interstitialAd is final and set in the constructor, so the else branch runs
                    // whenever no rewarded ad is held, and showInterstitial decides whether
                    // anything appears.
                    if (rewardedAd != null) {
                        rewardedAd.show(activity, rewardItem -> {
                        });
                    } else if (interstitialAd != null) {
                        showInterstitial();
                    }
                }
            });
        } else {
            countText.setText(activity.getString(R.string.no_image_found));
        }
    }


    /**
     * The published map is not read; the label is built from imageCount and totalSize, so 12
     * images totalling 3145728 bytes show as "Detected images: 12 Picture (3.0 MB)".
     */
    @SuppressLint("SetTextI18n")
    @SafeVarargs
    @Override
    protected final void onProgressUpdate(HashMap<String, ArrayList<String>>... progress) {

        super.onProgressUpdate(progress);
        if (imageCount != 0) {

            countText.setText("Detected images: " + imageCount + " Picture (" + formatSize(totalSize) + ")");
            Log.i("===========", imageCount + " : " + limit + " : " + totalSize);
        } else {
            countText.setText("No image found!");
        }

    }

    /**
     * Adds nothing to the superclass, so no view changes before the background work starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
