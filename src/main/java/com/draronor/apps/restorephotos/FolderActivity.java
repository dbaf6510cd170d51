/*
 * Shows a two-column grid of image paths that are read as JSON from the default shared
 * preferences, and lets the user select some and either delete or restore them. Selection state is
 * held in parallel lists: selectedPaths, selectedPositions and, on Android R and later,
 * selectedUris, which background MediaStore lookups fill. On R and later a delete goes through
 * deleteOrRequestUris to the system delete dialog, and onActivityResult removes the confirmed
 * items from the grid; below R the files are deleted directly. Restore runs RestoreTask, which
 * writes each selected image into the Pictures collection (R and later) or copies it to
 * MainActivity.storagePath. Leaving through back or home sends the deleted and remaining paths in
 * a local "Deleted Paths" broadcast.
 */
package com.draronor.apps.restorephotos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderActivity extends AppCompatActivity {
    /**
     * Action views; btnLayout holds the delete and restore buttons and is shown only while
     * something is selected.
     */
    private LinearLayout deleteBtn, restoreBtn, textLayout, deselectAllBtn,selectAllBtn, btnLayout;

    private TextView textTap;
    RelativeLayout loadingLayout;
    private LinearLayout allSelectLayout, backBtn;
    private Toolbar toolbar;
    /**
     * Percentage of the selection restored so far in RestoreTask, for example 3 of 4 files gives
     * 75; reset to 0 when the run ends.
     */
    private  int progress;
    private InterstitialAd interstitialAd;
    private ImageAdapter adapter;
    private RecyclerView recyclerView;
    private LoadingAnimationView progressBar;
    /**
     * Replaced in onCreate by the list loaded from preferences, so this initial empty list is only
     * a placeholder until then.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Absolute paths of selected images; it is the list that delete, restore and onActivityResult
     * work from.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * MediaStore URIs for the selection, filled only on R and later and only used to build the
     * system delete request.
     */
    private ArrayList<Uri> selectedUris = new ArrayList<>();
    private ArrayList<String> deletedPaths = new ArrayList<>();
    /**
     * Adapter indexes of selected items; removed by value on deselect and sorted before
     * index-based removal.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();
    private ArrayList<SelectableItem> items = new ArrayList<>();
    /**
     * True after a delete completes and set back to false by any image tap; back and home clear
     * selectedPaths only while it is false.
     */
    private boolean hasDeleted = false;
    /**
     * Set by select-all and cleared by deselect-all and after a delete; tells the delete button
     * that selectedUris still has to be resolved.
     */
    private boolean selectAllActive = false;
    ProgressDialog progressDialog;
    /**
     * Number of images when the screen opened, set once in onCreate and read when a restore
     * finishes.
     */
    private int totalCount = 0;
    private int restoredCount = 0;
    private int failedCount = 0;
    private final String TAG = FolderActivity.class.getSimpleName();
    /**
     * Forwards a non-empty URI list to deleteOrRequestUris with request code 12, the code
     * onActivityResult handles; context must be an Activity because of the cast, and a failure to
     * launch the intent is only printed.
     */
    private void startDeleteRequest(Context context, ArrayList<Uri> urisToModify, ArrayList<String> selectedPaths, ArrayList<Integer> selectedPositions, ArrayList<SelectableItem> items, RecyclerView recyclerView) {
        if (urisToModify.size() > 0) { // Check to stop if URI list is empty
            try {
                deleteOrRequestUris((Activity) context, urisToModify, 12, selectedPaths, selectedPositions, items, recyclerView);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Resolves a file to a MediaStore image URI by matching its absolute path in the DATA column;
     * when no row matches and the file exists, it inserts a new record and returns that URI
     * instead, and it returns null for a missing file. It queries the content resolver, so callers
     * run it on background threads.
     */
    public static Uri getMediaStoreUri(Context context, File file) {
        String filePath = file.getAbsolutePath();

        // Build the query to find the media content URI
        String[] projection = { MediaStore.Images.Media._ID };
        // The path is bound through the ? placeholder from selectionArgs, so characters in the
        // path need no escaping.
        String selection = MediaStore.Images.Media.DATA + "=? ";
        String[] selectionArgs = { filePath };

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);

        // If the query returned a result, create a media content URI
        if (cursor != null && cursor.moveToFirst()) {
            // The projection holds only _ID, so this is its column; only the first matching row is
            // used.
            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int id = cursor.getInt(idColumn);
            cursor.close();
            // The row id is appended to the images collection URI, so an id of 42 gives that
            // collection URI followed by /42.
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // If the file doesn't exist in media store, add it and return the media content URI
            if (file.exists()) {
                // From Q on, the record is described by display name and relative path under DCIM/
                // rather than by a file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentResolver pendaftaran = context.getContentResolver();
                    Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentValues pictureDetails = new ContentValues();
                    pictureDetails.put(MediaStore.Images.Media.DISPLAY_NAME,file.getName());
                    pictureDetails.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
                    pictureDetails.put(MediaStore.Images.Media.RELATIVE_PATH,"DCIM/");
                    // The record is inserted as pending, then the update below clears the flag so
                    // other apps can see it.
                    pictureDetails.put(MediaStore.Images.Media.IS_PENDING,1);
                    Uri pictureContentUri= pendaftaran.insert(collection,pictureDetails);
                    // Cleared so the update below changes only IS_PENDING and does not rewrite the
                    // other columns.
                    pictureDetails.clear();
                    pictureDetails.put(MediaStore.Images.Media.IS_PENDING,0);
                    pendaftaran.update(pictureContentUri,pictureDetails,null,null);
                    // The record is published, and its URI is returned.
                    return pictureContentUri;
                } else {
                    // Before Q the record can point straight at the existing file through the DATA
                    // column.
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, filePath);
                    return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            } else {
                // Neither found nor on disk, so callers skip this path when collecting URIs.
                return null;
            }
        }
    }
    /**
     * Posts the show step to the looper of the calling thread, the main thread when called from
     * onBackPressed; the runnable shows the ad only if it has loaded and has not been invalidated,
     * and otherwise does nothing.
     */
    private void showInterstitialAd() {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Check if interstitialAd has been loaded successfully
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    return;
                }
                // Check if ad is already expired or invalidated, and do not show ad if that is the case.
                if (interstitialAd.isAdInvalidated()) {
                    return;
                }
                // Show the ad
                interstitialAd.show();
            }
        }, 0);
    }
    /**
     * Reads the JSON string stored under key in the default preferences and parses it into a list
     * of paths with Gson; when nothing is stored the string is null and Gson returns null.
     */
    public ArrayList<String> loadSavedPaths(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        Gson gson = new Gson();
        return gson.fromJson(prefs.getString(key, null), new TypeToken<ArrayList<String>>() {
        }.getType());
    }
    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 12, used for the delete request, is handled; other codes just go to
        // the superclass.
        switch (requestCode) {
            case 12:
                // RESULT_OK means the user approved the system delete dialog, so the matching
                // items are now removed from the local lists.
                if (resultCode == RESULT_OK) {
                    if(selectedPaths.size() != 0) {
                        try {

                            Collections.sort(selectedPositions);
                            // For each grid item, its name is compared with every selected path;
                            // on a match the path is recorded as deleted and removed from
                            // imagePaths and items, j is stepped back so the item that slid into
                            // slot j is checked next, and the inner loop stops. Example: items a,
                            // b, c with b selected; at j equal 1 b is removed, j drops to 0, and
                            // the next pass checks c at index 1.
                            for (int j = 0; j < items.size(); j++) {
                                for (int i = 0; i < selectedPaths.size(); i++) {
                                    boolean equals = items.get(j).getName().equals(selectedPaths.get(i));
                                    Log.d("FRTE", equals + "\n" + selectedPaths.get(i)+"       "+items.get(j).getName());
                                    if (items.get(j).getName().equals(selectedPaths.get(i))) {
                                        deletedPaths.add(selectedPaths.get(i));
                                        imagePaths.remove(selectedPaths.get(i));
                                        items.remove(j);
                                        // A final copy of the index is needed because the runnable
                                        // captures it while j keeps changing.
                                        int finalJ = j;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (adapter != null) {
                                                    adapter.notifyItemRemoved(finalJ);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                                        j--;
                                        break;
                                    }
                                }
                            }
                        } catch (Exception exception) {
                            // Any error during removal falls back to refreshing the whole grid
                            // from the current items.
                            adapter.notifyDataSetChanged();
                        }
                        // Remaining items are unmarked so no leftover check marks appear after
                        // rebinding.
                        for (SelectableItem item : items) {
                            item.setSelected(false);
                        }
                        // The selection state is reset as a whole so a later delete or restore
                        // starts from an empty selection.
                        hasDeleted = true;
                        selectAllActive = false;
                        selectedPositions.clear();
                        selectedPaths.clear();
                        selectedUris.clear();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        });
                        btnLayout.setVisibility(View.GONE);
                    }else {
                        // Reached when approval came back but the selection was empty; the user is
                        // told to pick images.
                        Toasty.error(this, getResources().getString(R.string.pic_select), Toast.LENGTH_SHORT, true).show();
                    }
                } else {
                    // The user denied the deletion request, show a snackbar
                    View view = findViewById(android.R.id.content);
                    String message = getResources().getString(R.string.grantdismiss);
                    int duration = Snackbar.LENGTH_SHORT;
                    Snackbar.make(view, message, duration)
                            .show();
                }
                break;
        }
    }
    @Override
    public void onBackPressed(){
        // Unless a delete has happened since the last tap, the pending selection is dropped before
        // leaving.
        if (!hasDeleted) {
            selectedPaths.clear();
        }
        // Receivers get the list of deleted paths and, under folder_name, the paths still in this
        // folder.
        Intent intent = new Intent("Deleted Paths");
        intent.putExtra("Deleted List", deletedPaths);
        intent.putExtra("folder_name", allPaths);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // The ad is only attempted here; it is shown if it has finished loading by the time the
        // posted runnable runs.
        if (interstitialAd != null) {
            showInterstitialAd();
        }
        finish();
        super.onBackPressed();
    }
    /**
     * Remaining paths of the folder, reassigned in onCreate to the loaded list.
     */
    ArrayList<String> allPaths = new ArrayList<>();
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folder_activity);
        // The ad starts loading as soon as the screen opens so it can be ready when the user
        // leaves.
        interstitialAd = new InterstitialAd(this,AudienceApp.facebookPlacementId6);
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        // Loading is asynchronous; the listener above only logs each event.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        deleteBtn = findViewById(R.id.delete_btn);
        textTap = findViewById(R.id.text_tap);
        textLayout = findViewById(R.id.text_layout);
        restoreBtn = findViewById(R.id.restore_btn);
        btnLayout = findViewById(R.id.btn_layout);
        // Hidden until the first selection.
        btnLayout.setVisibility(View.GONE);
        progressBar = findViewById(R.id.progress_bar1);
        loadingLayout = findViewById(R.id.loading_layout);
        allSelectLayout = findViewById(R.id.allselect);
        backBtn = findViewById(R.id.back_btn);
        selectAllBtn = findViewById(R.id.select_all_btn);
        deselectAllBtn = findViewById(R.id.deselect_all_btn);
        recyclerView = findViewById(R.id.recyclerview);
        toolbar = findViewById(R.id.toolbarm);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.images));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon();
        // The toolbar back arrow goes through onBackPressed, so it sends the same broadcast and
        // tries the ad.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FolderActivity.this.onBackPressed();
            }
        });
        // Index chosen on the previous screen, 0 if absent, used to look up the folder name below.
        int position = getIntent().getIntExtra("position", 0);
        ArrayList<String> pathsList = loadSavedPaths("key");
        // allPaths and imagePaths are set to the same list object as pathsList. A removal through
        // one, as in the deletes, shows in the other and in the broadcasts of onBackPressed and
        // onOptionsItemSelected.
        allPaths = pathsList;
        imagePaths = pathsList;
        // One unselected item per path, in the same order, so index i of items and of imagePaths
        // name the same file.
        for (String imagePath : pathsList) {
            SelectableItem item = new SelectableItem(imagePath, false);
            items.add(item);
        }
        String folderName = ListActivity.folderNames.get(position);
        // Taken before any delete, so it counts every image that was in the folder at open.
        totalCount = items.size();
        // Select-all rebuilds the selection from scratch, so repeated taps add no duplicates;
        // positions run 0 to size minus 1. It does not fill selectedUris, which is why
        // selectAllActive is set.
        selectAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPaths.clear();
                selectedPositions.clear();
                for (int i = 0; i < items.size(); i++) {
                    SelectableItem item = items.get(i);
                    item.setSelected(true);
                    selectedPaths.add(items.get(i).getName());
                    selectedPositions.add(i);
                }
                selectAllActive = true;
                adapter.notifyDataSetChanged();
                btnLayout.setVisibility(View.VISIBLE);
            }
        });

        // Deselect-all empties all three selection lists, including the URIs gathered from taps.
        deselectAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPaths.clear();
                selectedPositions.clear();
                selectedUris.clear();
                for (int i = 0; i < items.size(); i++) {
                    SelectableItem item = items.get(i);
                    item.setSelected(false);
                }
                selectAllActive = false;
                adapter.notifyDataSetChanged();
                btnLayout.setVisibility(View.GONE);
            }
        });
        // Delete: on R and later the system must confirm, so the lists are only updated later in
        // onActivityResult; below R files are removed at once.
        deleteBtn.setOnClickListener(v -> {
            if ((selectedPaths.size()) != 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Select-all fills selectedPaths but not selectedUris. So on R and later every
                    // selected path's URI is resolved in the background before the delete request is
                    // made. Otherwise the image taps already filled selectedUris.
                    if (selectAllActive) {
                        new AsyncTask<Void, Void, ArrayList<Uri>>() {
                            @Override
                            protected ArrayList<Uri> doInBackground(Void... voids) {
                                // Each selected path is looked up, or inserted, in MediaStore;
                                // paths that resolve to null are left out of the request.
                                for (int i = 0; i < selectedPaths.size(); i++) {
                                    Uri mediaUri = getMediaStoreUri(FolderActivity.this, new File(selectedPaths.get(i)));
                                    if (mediaUri != null) {
                                        selectedUris.add(mediaUri);
                                    }
                                }
                                return selectedUris;
                            }
                            @Override
                            protected void onPostExecute(ArrayList<Uri> urisToModify) {
                                super.onPostExecute(urisToModify);
                                try {
                                    if (urisToModify != null) {
                                        // The dialog shown in onPreExecute is closed before the
                                        // system delete dialog is launched.
                                        if (progressDialog.isShowing()){
                                            progressDialog.dismiss();
                                        }
                                        startDeleteRequest(FolderActivity.this, urisToModify, selectedPaths, selectedPositions, items,recyclerView);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            protected void onPreExecute() {
                                // A non-cancelable dialog blocks the screen while the lookups run.
                                progressDialog = new ProgressDialog(FolderActivity.this,R.style.MyAlertDialogStyle);
                                progressDialog.setMessage("Please wait...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                super.onPreExecute();
                            }
                        }.execute();

                    } else {
                        startDeleteRequest(this, selectedUris,selectedPaths, selectedPositions, items,recyclerView);

                    }
                } else {
                    // Positions are sorted ascending so that removing index position minus count
                    // accounts for the items already removed. Example: items a, b, c, d with
                    // positions 1 and 3: index 1 removes b, leaving a, c, d, then 3 minus 1 equals
                    // 2 removes d.
                    Collections.sort(selectedPositions);
                    int count = 0;
                    for (String path : selectedPaths) {
                        new File(path).delete();
                        imagePaths.remove(path);
                        int position1 = selectedPositions.get(count);
                        items.remove(position1 - count);
                        deletedPaths.add(path);
                        count++;
                    }
                    hasDeleted = true;
                    // Count equals the number of selected paths processed in the loop above.
                    Toast.makeText(FolderActivity.this, count + " file(s) deleted", Toast.LENGTH_LONG).show();
                    selectedPositions.clear();
                    selectedPaths.clear();
                    adapter.notifyDataSetChanged();
                    btnLayout.setVisibility(View.GONE);
                }
            } else {
                Toasty.error(this, getResources().getString(R.string.pic_select), Toast.LENGTH_SHORT, true).show();
            }
            // Emptying the recycled view pool makes every row be rebound with the new selection
            // state instead of reusing cached views.
            recyclerView.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
        });
        // Restore hides the grid and controls, shows the loading animation and disables the back
        // button until RestoreTask finishes.
        restoreBtn.setOnClickListener(v -> {
            if ((selectedPaths.size()) != 0) {
                recyclerView.setVisibility(View.GONE);
                allSelectLayout.setVisibility(View.GONE);
                btnLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                textLayout.setVisibility(View.INVISIBLE);
                textTap.setVisibility(View.INVISIBLE);
                backBtn.setVisibility(View.INVISIBLE);
                backBtn.setEnabled(false);
                toolbar.setBackgroundResource(R.color.pink);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.startAnimation();
                new RestoreTask(FolderActivity.this,recyclerView,adapter,allSelectLayout,toolbar,backBtn, loadingLayout,btnLayout,textLayout,textTap).execute();
            } else {
                Toasty.error(this, getResources().getString(R.string.pic_select), Toast.LENGTH_SHORT, true).show();
            }
            recyclerView.getRecycledViewPool().clear();
            adapter.notifyDataSetChanged();
        });
        // The adapter is created last; the click handlers above read adapter only when clicked, by
        // which time it is set.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ImageAdapter(this, items);
        recyclerView.setAdapter(adapter);
    }
    /**
     * Grid adapter over the same items list object the activity holds, so changes to the activity
     * list show after a notify call.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        private final Context context;
        private ArrayList<SelectableItem> items;

        public ImageAdapter(Context mContext, ArrayList<SelectableItem> items) {
            this.items = items;
            context = mContext;

        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero rows.
            try {
                return items.size();

            } catch (NullPointerException e) {
                return 0;

            }
        }

        /**
         * Both branches set the check mark and tint, since a recycled holder may still show the
         * state of another item.
         */
        @Override
        public void onBindViewHolder(final ImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // This reads the activity's items while the click handler reads the adapter's items
            // field. Both refer to the list passed in onCreate, so they are the same elements.
            if (FolderActivity.this.items.get(position).isSelected()) {
                holder.checkImage.setVisibility(View.VISIBLE);
                // A partly transparent tint marks a selected image; alpha 0 in the other branch
                // clears it.
                holder.image.setColorFilter(Color.argb(65, 64, 66, 1));
            } else {
                holder.checkImage.setVisibility(View.GONE);
                holder.image.setColorFilter(Color.argb(0, 0, 0, 0));
            }
            // The listener toggles the item at the bound position and updates the selection lists
            // to match.
            holder.image.setOnClickListener(v -> {
                if (!items.get(position).isSelected()) {
                    items.get(position).setSelected(true);
                    holder.checkImage.setVisibility(View.VISIBLE);
                    holder.image.setColorFilter(Color.argb(65, 64, 66, 1));
                    // The path comes from imagePaths at the same index as the tapped item. This
                    // matches only while imagePaths and items stay aligned; both are built in one
                    // order in onCreate, and both deletes remove from both.
                    selectedPaths.add(imagePaths.get(position));
                    // Stored as an Integer object, matching the value-based removal on deselect.
                    selectedPositions.add(position);
                    // On R and later the file's MediaStore URI is resolved off the main thread and
                    // added to selectedUris for the delete request.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        new AsyncTask<Void, Void, ArrayList<Uri>>() {
                            @Override
                            protected ArrayList<Uri> doInBackground(Void... voids) {
                                Uri mediaUri = getMediaStoreUri(context, new File(items.get(position).getName()));
                                if (mediaUri != null) {
                                    selectedUris.add(mediaUri);
                                }
                                return selectedUris;
                            }
                            @Override
                            protected void onPostExecute(ArrayList<Uri> urisToModify) {
                                super.onPostExecute(urisToModify);

                            }
                        }.execute();
                    }
                    // Any selection makes the delete and restore buttons available.
                    btnLayout.setVisibility(View.VISIBLE);
                } else {
                    items.get(position).setSelected(false);
                    holder.checkImage.setVisibility(View.GONE);
                    holder.image.setColorFilter(Color.argb(0, 0, 0, 0));
                    selectedPaths.remove(imagePaths.get(position));
                    // The cast makes this remove the element equal to position rather than the
                    // element at that index; for position 3 it removes the value 3 wherever it
                    // sits.
                    selectedPositions.remove((Integer) position);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // The same lookup runs again so the equal URI can be taken out of
                        // selectedUris.
                        new AsyncTask<Void, Void, ArrayList<Uri>>() {
                            @Override
                            protected ArrayList<Uri> doInBackground(Void... voids) {
                                Uri mediaUri = getMediaStoreUri(context, new File(items.get(position).getName()));
                                if (mediaUri != null) {
                                    selectedUris.remove(mediaUri);
                                }
                                return selectedUris;
                            }
                            @Override
                            protected void onPostExecute(ArrayList<Uri> urisToModify) {
                                super.onPostExecute(urisToModify);

                            }
                        }.execute();
                    }
                    // The buttons stay visible only while something is still selected.
                    if (selectedPaths.size() == 0 || selectedPositions.size() == 0) {
                        btnLayout.setVisibility(View.GONE);
                    } else {
                        btnLayout.setVisibility(View.VISIBLE);
                    }
                }
                // Any tap marks the selection as unconfirmed, so back or home will clear it.
                hasDeleted = false;
            });
            // Glide loads the image from its file path, shows the item background color while
            // loading and center-crops it into the cell.
            Glide.with(holder.image.getContext())
                    .load(items.get(position).getName())
                    .placeholder(R.color.item_background)
                    .centerCrop()
                    .into((holder.image));
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The row is inflated without attaching it, as the RecyclerView adds it itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image, viewGroup, false);
            return new ImageViewHolder(view);
        }
    }

    /**
     * Holds the image and check mark views of one grid cell; the description area and check mark
     * start hidden.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final ImageView image;
        public final LinearLayout descLayout;
        public final ImageView checkImage;

        public ImageViewHolder(View view) {
            super(view);
            itemView = view;
            image = itemView.findViewById(R.id.image);
            descLayout = itemView.findViewById(R.id.des_layout);
            descLayout.setVisibility(View.GONE);
            checkImage = itemView.findViewById(R.id.check_img);
            checkImage.setVisibility(View.GONE);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * Restores every selected path in the background and then swaps the screen to a result view;
     * the views it changes are passed in, and the context argument is not kept.
     */
    private class RestoreTask extends AsyncTask<Void, Void,Void>{
        RecyclerView recyclerView;
        ImageAdapter adapter;
        LinearLayout allSelectLayout, backButton, textLayout,buttonLayout;
        Toolbar toolbar;
        RelativeLayout loadingLayout;
        File destFile;
        TextView textTap;
        public RestoreTask(Context context,RecyclerView recyclerView, ImageAdapter adapter,LinearLayout allSelectLayout,Toolbar toolbar, LinearLayout backButton, RelativeLayout loadingLayout,LinearLayout buttonLayout, LinearLayout textLayout, TextView textTap) {
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            this.allSelectLayout = allSelectLayout;
            this.loadingLayout = loadingLayout;
            this.backButton = backButton;
            this.toolbar = toolbar;
            this.buttonLayout = buttonLayout;
            this.textLayout = textLayout;
            this.textTap = textTap;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                for (int i = 0; i < selectedPaths.size(); i++) {
                    // The last segment after a slash is the file name, for example abc for a path
                    // ending in /abc.
                    String[] fileName = selectedPaths.get(i).split("/");
                    File srcFile = new File(selectedPaths.get(i));
                    String suffix = "";
                    // A name without a dot that is detected as an image gets .jpeg, so abc becomes
                    // abc.jpeg.
                    if (!fileName[fileName.length - 1].contains(".")) {
                        if (ImageFiles.isImageFile(srcFile) || ImageFiles.isImageContent(srcFile)) {
                            suffix = ".jpeg";
                        }
                    }
                    // The name is appended straight after storagePath, so storagePath must end
                    // with a separator; on R and later this target is only logged.
                    destFile = new File(MainActivity.storagePath + fileName[fileName.length - 1] + suffix);
                    Log.d("JUH", destFile.getAbsolutePath());
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // On R and later the image is decoded and saved as a new JPEG under
                            // Pictures/Restored Photos, keeping the source file name.
                            Bitmap bitmap = BitmapFactory.decodeFile(srcFile.getAbsolutePath());
                            Uri msg = saveBitmapToGallery(FolderActivity.this,bitmap, Bitmap.CompressFormat.JPEG,"image/jpeg",srcFile.getName(), "Restored Photos");
                            if (msg.getPath() != null) {
                                Log.d("GYH", msg.getPath());
                            }


                        } else {
                            // Below R the bytes are copied to storagePath and the media scanner is
                            // told about the new file so the gallery lists it.
                            copyRecursively(srcFile, destFile);
                            Uri uri = Uri.fromFile(destFile);
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            sendBroadcast(intent);
                        }
                        // Counted only after the write succeeded; for 2 of 4 done, progress
                        // becomes 2 times 100 divided by 4, which is 50.
                        restoredCount++;
                        progress = (restoredCount * 100) / selectedPaths.size();
                        publishProgress();
                    } catch (Exception e) {
                        // A failure skips only this file; the loop continues with the next path.
                        failedCount++;
                        e.printStackTrace();
                    }
                }
            }catch (Exception e){

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With 10 images at open and 3 restored this gives 7; the counters are reset to 0 a
            // few lines below.
            failedCount = (totalCount - restoredCount);
            // The loading layout stays as the result screen while the grid, toolbar and buttons
            // are hidden.
            loadingLayout.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.VISIBLE);
            textLayout.setVisibility(View.VISIBLE);
            textTap.setVisibility(View.VISIBLE);
            backButton.setEnabled(true);
            progressBar.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The message names the folder each branch wrote to: the Pictures collection on R
                // and later, storagePath below.
                Toast.makeText(FolderActivity.this, restoredCount + " Images Restored to " + Environment.DIRECTORY_PICTURES + File.separator, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(FolderActivity.this, restoredCount + " Images Restored to " + MainActivity.storagePath, Toast.LENGTH_LONG).show();
            }
            progress = 0;
            restoredCount = 0;
            failedCount = 0;
            buttonLayout.setVisibility(View.GONE);
            allSelectLayout.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            // Selection marks are cleared, while selectedPaths is kept for the back button below.
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setSelected(false);
            }
            adapter.notifyDataSetChanged();
            // The back button now opens AllRestoreImage with the restored paths as JSON under
            // AllRes, then clears the selection and closes this screen.
            backButton.setOnClickListener(v -> {
                Intent i = new Intent(FolderActivity.this, AllRestoreImage.class);
                Gson gson = new Gson();
                String json = gson.toJson(selectedPaths);
                i.putExtra("AllRes", json);
                startActivity(i);
                selectedPaths.clear();
                selectedPositions.clear();
                finish();
            });
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
        /**
         * Creates a MediaStore image record under Pictures/subfolder, writes the bitmap into it
         * compressed at quality 95, and returns its URI.
         */
        public Uri saveBitmapToGallery(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String mimeType,
                                       String displayName, String subfolder) throws IOException {
            ContentResolver resolver = context.getContentResolver();

            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + subfolder);

            Uri imageUri = null;
            try {
                imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                if (imageUri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }

                // The stream is closed by try-with-resources before the URI is returned, on
                // success or failure.
                try (OutputStream outputStream = resolver.openOutputStream(imageUri)) {
                    if (outputStream == null) {
                        throw new IOException("Failed to open output stream.");
                    }

                    // compress returns false when it cannot encode, which is turned into an
                    // IOException.
                    if (!bitmap.compress(format, 95, outputStream)) {
                        throw new IOException("Failed to save bitmap.");
                    }
                }

                return imageUri;
            } catch (IOException | RuntimeException e) {
                if (imageUri != null) {
                    resolver.delete(imageUri, null, null);
                }
                throw e;
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item sends the same broadcast as onBackPressed but passes imagePaths, the same
        // list object as allPaths, and shows no ad.
        switch (item.getItemId()) {
            case android.R.id.home:
                if (!hasDeleted) {
                    selectedPaths.clear();
                }
                Intent intent = new Intent("Deleted Paths");
                intent.putExtra("Deleted List", deletedPaths);
                intent.putExtra("folder_name", imagePaths);
                LocalBroadcastManager.getInstance(FolderActivity.this).sendBroadcast(intent);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    // Function to recursively copy a directory tree from src to dest
    public void copyRecursively(File src, File dest) throws IOException {
        // RestoreTask passes single files, so the directory branch is only taken for a directory
        // source.
        if (src.isDirectory()) {
            // If the destination directory does not exist, create it
            if (!dest.exists() && !dest.mkdirs()) {
                // mkdirs returning false on a directory that still does not exist is reported as
                // an error.
                throw new IOException("Cannot create dir " + dest.getAbsolutePath());
            }
            // Get a list of all files and directories in the source directory
            String[] children = src.list();
            // Recursively copy each file and directory to the destination directory
            for (String child : children) {
                // Each child keeps its name under the destination, so the tree shape is preserved.
                copyRecursively(new File(src, child), new File(dest, child));
            }
        } else {
            // If the parent directory of the destination does not exist, create it
            File parentDest = dest.getParentFile();
            // Parent folders are created first so the output stream can open the destination file.
            if (parentDest != null && !parentDest.exists() && !parentDest.mkdirs()) {
                throw new IOException("Cannot create dir " + parentDest.getAbsolutePath());
            }
            // Open input and output streams to the source and destination files; both are closed
            // when the copy ends, also when it fails
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dest)) {
                // The file is copied in chunks of 1024 bytes; read returns -1 at the end, which
                // ends the loop.
                byte[] buffer = new byte[1024];
                int length;
                // Copy the contents of the source file to the destination file
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }
    }
    /**
     * Removes or asks permission to remove the given MediaStore URIs, choosing by SDK level; the
     * delete button reaches it only from its R-and-later branch, through startDeleteRequest, so
     * one of the first two branches is taken there and the result comes back to onActivityResult
     * under requestCode.
     */
    public void deleteOrRequestUris(Activity activity, List<Uri> uris, int requestCode, ArrayList<String> selectedPaths, ArrayList<Integer> selectedPositions, ArrayList<SelectableItem> items, RecyclerView recyclerView) throws IntentSender.SendIntentException {
        if (uris.size() == 0) {
            return;
        }
        ContentResolver contentResolver = activity.getContentResolver();
        int sdkVersion = Build.VERSION.SDK_INT;
        // On R exactly, the system delete dialog is launched with FLAG_MUTABLE in its flag values.
        if (sdkVersion == Build.VERSION_CODES.R) {
            PendingIntent intent = MediaStore.createDeleteRequest(contentResolver, uris);
            IntentSender sender = intent.getIntentSender();
            activity.startIntentSenderForResult(sender, requestCode, null,0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE,0,null);
        } else if (sdkVersion > Build.VERSION_CODES.R) {
            PendingIntent intent = MediaStore.createDeleteRequest(contentResolver, uris);
            IntentSender sender = intent.getIntentSender();
            activity.startIntentSenderForResult(sender, requestCode, null,0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE,0,null);
        } else if (sdkVersion == Build.VERSION_CODES.Q) {
            // On Q the URIs are deleted directly; when the app does not own a file, the exception
            // carries a user action that is launched for confirmation instead.
            try {
                // Try to delete the content
                for (Uri uri : uris) {
                    contentResolver.delete(uri, null, null);
                }
            } catch (RecoverableSecurityException securityException) {
                PendingIntent intent = securityException.getUserAction().getActionIntent();
                IntentSender sender = intent.getIntentSender();
                activity.startIntentSenderForResult(sender, requestCode, null, 0, 0, 0,null);
            }
        } else {
            // Below Q each URI is deleted directly through the content resolver.
            for (Uri uri : uris) {
                contentResolver.delete(uri, null, null);
            }
        }
    }
}
