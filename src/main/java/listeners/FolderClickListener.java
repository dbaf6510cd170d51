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
    private final FolderItemView folderItemView;
    private final int position;

    public FolderClickListener(FolderItemView folderItemView, int position) {
        this.folderItemView = folderItemView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The same rule as Adapter_list: positions from the skipped empty folder on read the next
        // folder.
        int index = this.position;
        if (this.folderItemView.skippedIndex != 0 && this.position >= this.folderItemView.skippedIndex) {
            index = this.position + 1;
        }
        Context context = v.getContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("key", new Gson().toJson(ListActivity.image_path.get(index)))
                .apply();
        Intent intent = new Intent(context, FolderActivity.class);
        intent.putExtra("position", index);
        context.startActivity(intent);
    }
}
