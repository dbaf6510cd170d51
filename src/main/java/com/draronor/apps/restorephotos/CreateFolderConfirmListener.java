/*
 * Creates a subfolder of the picker's current path and, if that succeeds, rebuilds the picker's
 * folder list from that path; otherwise it shows a toast. The alert is cancelled in both cases.
 */
package com.draronor.apps.restorephotos;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

public final class CreateFolderConfirmListener implements DialogInterface.OnClickListener {

    public final CreateFolderClickListener clickListener;

    public CreateFolderConfirmListener(CreateFolderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean success;

        // The name is fixed, so once a sample folder exists in a directory, every later attempt
        // there ends in the toast.
        File newDir = new File(this.clickListener.dialogClass.currentPath, "sample");
        if (!newDir.exists()) {
            success = newDir.mkdir();
        } else {
            success = false;
        }

        if (!success) {
            Toast.makeText(this.clickListener.dialogClass.getContext(), R.string.txt_already_exist, Toast.LENGTH_SHORT).show();
        } else {
            this.clickListener.dialogClass.myList.clear();
            this.clickListener.dialogClass.currentDir = new File(this.clickListener.dialogClass.currentPath);
            this.clickListener.dialogClass.currentFiles = this.clickListener.dialogClass.currentDir.listFiles();
            for (File file : this.clickListener.dialogClass.currentFiles) {
                if (file.isDirectory()) {
                    this.clickListener.dialogClass.myList.add(file.getName());
                }
            }
            // myList backs the adapter, so setting the adapter again makes the list view redraw
            // with the new entries.
            this.clickListener.dialogClass.listView.setAdapter(this.clickListener.dialogClass.adapter);
        }
        dialogInterface.cancel();
    }
}
