/*
 * directory is the only state: every rebuild of the list sets it, and taps and back are resolved
 * against it. The list holds display names only, so a tapped item becomes a File again by joining
 * its name to directory. The slash added to folder names does no harm there, because File drops a
 * trailing separator.
 */
package com.tcs.djb.mob.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Plain file list picker. It lists a folder, starting at external storage: its sub-folders and the
 * files whose extension is in "accepted_file_extensions". A tapped folder is opened, back goes up
 * one folder, and a tapped file is returned as "file_path" with RESULT_OK.
 */
public class FilePickerActivity extends ListActivity {
    private File directory;
    /**
     * Null when the caller passes no list, in which case every file is shown; entries must be
     * lower case and without the dot, e.g. pdf, to match.
     */
    private ArrayList<String> acceptedExtensions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        acceptedExtensions = getIntent().getStringArrayListExtra("accepted_file_extensions");
        showDirectory(Environment.getExternalStorageDirectory());
    }

    private void showDirectory(File dir) {
        directory = dir;
        setTitle(dir.getPath());
        ArrayList<String> names = new ArrayList<>();
        // listFiles returns null for an unreadable folder or on an I/O error, and this shows as an
        // empty list rather than a crash.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // The extension is the text after the last dot, lower-cased; a name with no dot
                // gives lastIndexOf -1, so the whole name is compared, e.g. README matches only an
                // entry readme.
                String name = file.getName();
                if (file.isDirectory()) {
                    names.add(name + "/");
                } else if (acceptedExtensions == null || acceptedExtensions.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                    names.add(name);
                }
            }
        }
        // A plain string sort puts upper case before lower case and mixes folders with files, e.g.
        // Zeta/ before alpha.pdf.
        Collections.sort(names);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    protected void onListItemClick(ListView listView, View view, int position, long id) {
        File file = new File(directory, (String) listView.getItemAtPosition(position));
        if (file.isDirectory()) {
            showDirectory(file);
        } else {
            setResult(RESULT_OK, new Intent().putExtra("file_path", file.getPath()));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back climbs folder by folder up to the storage root and then leaves the picker with no
        // result set, which the caller sees as RESULT_CANCELED.
        if (!directory.equals(Environment.getExternalStorageDirectory()) && directory.getParentFile() != null) {
            showDirectory(directory.getParentFile());
        } else {
            super.onBackPressed();
        }
    }
}
