/*
 * Starts FolderActivity for one folder of the grid, handing over the folder's paths through the
 * default shared preferences and its index through the intent. The paths are read from
 * ListActivity.image_path at tap time, so the folder is sent as it stands then, and the stored
 * position must still be a valid index into that list.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.draronor.apps.restorephotos.FolderActivity;
import com.draronor.apps.restorephotos.FolderItemView;
import com.draronor.apps.restorephotos.ListActivity;
import com.google.gson.Gson;

/**
 * Opens the tapped folder: its paths go to the default preferences under "key" (read by
 * FolderActivity.loadSavedPaths) and its index goes along as "position".
 */
public class FolderClickListener implements View.OnClickListener {
    private final int position;

    public FolderClickListener(FolderItemView folderItemView, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("key", new Gson().toJson(ListActivity.image_path.get(this.position)))
                .apply();
        Intent intent = new Intent(context, FolderActivity.class);
        intent.putExtra("position", this.position);
        context.startActivity(intent);
    }
}
