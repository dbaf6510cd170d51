/*
 * Opens a confirmation alert for creating a folder in the picker's current directory; OK hands off
 * to CreateFolderConfirmListener and Cancel to CreateFolderCancelListener.
 */
package com.draronor.apps.restorephotos;

import android.app.AlertDialog;
import android.view.View;

public final class CreateFolderClickListener implements View.OnClickListener {

    /**
     * Picker dialog whose context builds the alert; the confirm listener reads the picker's state
     * through this field.
     */
    public final CustomDialogClass dialogClass;

    public CreateFolderClickListener(CustomDialogClass dialogClass) {
        this.dialogClass = dialogClass;
    }

    @Override
    public final void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.dialogClass.getContext());
        builder.setTitle(R.string.create_folder);
        builder.setMessage(R.string.txt_crate_forlder_desc);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.ok, new CreateFolderConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, new CreateFolderCancelListener());
        builder.create().show();
    }
}
