/*
 * Presents a folder picker that starts at the external storage root and lists only the
 * subdirectories of the current path. Tapping a row appends its name to currentPath and relists.
 * The back button strips the last segment and relists, and the add button opens the create-folder
 * flow. The confirm button saves the chosen path through SessionManagement and closes the dialog.
 * currentPath, myList, currentDir, currentFiles and adapter are shared with
 * CreateFolderConfirmListener, which relists the same way.
 */
package com.draronor.apps.restorephotos;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomDialogClass extends Dialog {
    public ImageView addButton;
    public Activity activity;
    public ArrayAdapter<String> adapter;
    public ImageView backButton;
    public File currentDir;
    public File[] currentFiles;
    /**
     * Counts how many folders have been entered below the start; back does nothing at 0, so the
     * picker never climbs above the starting directory.
     */
    public int depth = 0;
    public Dialog dialog;
    public ListView listView;
    /**
     * Backing list of the adapter; the code clears and refills it in place instead of building a
     * new adapter.
     */
    public List<String> myList = new ArrayList<>();
    public Button no;
    /**
     * Starting path, read once when the dialog object is constructed; as a File path string it has
     * no trailing slash.
     */
    public String currentPath = Environment.getExternalStorageDirectory().toString();
    public TextView storage_txt;
    public Button yes;

    public CustomDialogClass(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature has to be requested before setContentView or the request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.custdiloge);
        this.yes = findViewById(R.id.confrom_btn);
        this.no = findViewById(R.id.btn_cancel);
        this.storage_txt = findViewById(R.id.path_text);
        this.backButton = findViewById(R.id.back);
        this.addButton = findViewById(R.id.add);
        this.listView = findViewById(R.id.list);
        this.storage_txt.setText(this.currentPath);
        this.currentDir = new File(this.currentPath);
        this.currentFiles = this.currentDir.listFiles();
        for (File file : this.currentFiles) {
            if (file.isDirectory()) {
                this.myList.add(file.getName());
            }
        }
        // The adapter wraps myList directly, so later clear and add calls on myList change what
        // the list shows.
        this.adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, this.myList);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CustomDialogClass.this.depth++;
                // The result always ends in a slash: /storage/emulated/0 plus DCIM gives
                // /storage/emulated/0/DCIM/, and a further step into Camera gives
                // /storage/emulated/0/DCIM//Camera/. The back handler relies on that trailing
                // slash.
                CustomDialogClass.this.currentPath = CustomDialogClass.this.currentPath + "/" + parent.getItemAtPosition(position) + "/";
                CustomDialogClass.this.storage_txt.setText(CustomDialogClass.this.currentPath);
                CustomDialogClass.this.myList.clear();
                CustomDialogClass.this.currentDir = new File(CustomDialogClass.this.currentPath);
                CustomDialogClass.this.currentFiles = CustomDialogClass.this.currentDir.listFiles();
                // A folder that cannot be listed shows no subfolders.
                if (CustomDialogClass.this.currentFiles != null) {
                    for (File file : CustomDialogClass.this.currentFiles) {
                        if (file.isDirectory()) {
                            CustomDialogClass.this.myList.add(file.getName());
                        }
                    }
                }
                // Setting the same adapter again makes the list view rebuild its rows from the
                // refilled myList.
                CustomDialogClass.this.listView.setAdapter(CustomDialogClass.this.adapter);
            }
        });
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CustomDialogClass.this.depth != 0) {
                    CustomDialogClass.this.depth--;
                    // Strip the last path segment together with its separators
                    int count = 1;
                    for (int i = CustomDialogClass.this.currentPath.length() - 2; i >= 0; i--) {
                        count++;
                        if (String.valueOf(CustomDialogClass.this.currentPath.charAt(i)).equals("/")) {
                            break;
                        }
                    }
                    // For /storage/emulated/0/DCIM/, the scan counts M, I, C, D and the slash
                    // before them, so count becomes 6. Cutting six characters restores
                    // /storage/emulated/0 exactly, the same string the confirm button compares
                    // against.
                    CustomDialogClass.this.currentPath = CustomDialogClass.this.currentPath.substring(0, CustomDialogClass.this.currentPath.length() - count);
                    CustomDialogClass.this.storage_txt.setText(CustomDialogClass.this.currentPath);
                    CustomDialogClass.this.myList.clear();
                    CustomDialogClass.this.currentDir = new File(CustomDialogClass.this.currentPath);
                    CustomDialogClass.this.currentFiles = CustomDialogClass.this.currentDir.listFiles();
                    for (File file : CustomDialogClass.this.currentFiles) {
                        if (file.isDirectory()) {
                            CustomDialogClass.this.myList.add(file.getName());
                        }
                    }
                    CustomDialogClass.this.listView.setAdapter(CustomDialogClass.this.adapter);
                }
            }
        });
        this.addButton.setOnClickListener(new CreateFolderClickListener(this));
        this.yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManagement sessionManagement = new SessionManagement(CustomDialogClass.this.getContext());
                sessionManagement.setChecked(true);
                // At the unchanged start path, a Restored Pictures subfolder is appended to the
                // saved path; any other path is saved as it stands, with its trailing slash.
                sessionManagement.setPath(CustomDialogClass.this.currentPath.equals(Environment.getExternalStorageDirectory().toString())
                        ? CustomDialogClass.this.currentPath + "/Restored Pictures/"
                        : CustomDialogClass.this.currentPath);
                CustomDialogClass.this.dismiss();
            }
        });
        this.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the picker without saving anything.
                CustomDialogClass.this.dismiss();
            }
        });
    }
}
