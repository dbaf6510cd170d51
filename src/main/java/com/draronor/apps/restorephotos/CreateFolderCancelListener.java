/*
 * Cancels the dialog it is attached to when pressed, ignoring which button was used.
 */
package com.draronor.apps.restorephotos;

import android.content.DialogInterface;

public final class CreateFolderCancelListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
