package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.player.TypedCallback;

/**
 * Lets the user pick a file. It lists one folder at a time, ".." first (to go up), then the
 * folders and then the files, each by name. Tapping a folder opens it; tapping a file hands back
 * its path as the result's data (a file uri) and closes the screen. Storage is read only once
 * its permission is granted: then the storage root opens, else the screen closes.
 */
public class FileActivity extends Activity {

    private static final String STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    /** The names shown, one row per entry of files. */
    public ArrayAdapter<String> adapter;
    public final List<File> files = new ArrayList<>();
    public File directory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rows use the app's text row layout (adapter_text, a TextView).
        adapter = new ArrayAdapter<>(this, 2131623985);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        // files and adapter rows are filled in step, so a row's position indexes its File.
        list.setOnItemClickListener((parent, view, position, id) -> pick(files.get(position)));
        setContentView(list);
        if (checkSelfPermission(STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // Already granted: the same path as a granted request runs at once, with no prompt.
            new TypedCallback(this, 18).onResult(true);
        } else {
            // Request code 1; the answer arrives in onRequestPermissionsResult, which handles it
            // whatever the code.
            requestPermissions(new String[]{STORAGE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as when the request is cancelled, counts as denied.
        new TypedCallback(this, 18).onResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Shows the folder's entries; a folder that can't be read shows only "..".
     */
    public void openDirectory(File folder) {
        directory = folder;
        files.clear();
        adapter.clear();
        File parent = folder.getParentFile();
        // The root has no parent, so it shows no ".." row.
        if (parent != null) {
            files.add(parent);
            adapter.add("..");
        }
        File[] children = folder.listFiles();
        // listFiles gives null when the folder can't be read or isn't a folder.
        if (children == null) {
            return;
        }
        // false sorts before true, so folders come first; within each group names ignore case,
        // e.g. "Music/" before "a.mp3" before "B.txt".
        Arrays.sort(children, Comparator.comparing((File file) -> !file.isDirectory()).thenComparing(File::getName, String.CASE_INSENSITIVE_ORDER));
        for (File child : children) {
            files.add(child);
            // The slash marks folders in the shown names only; files keeps the File itself.
            adapter.add(child.isDirectory() ? child.getName() + "/" : child.getName());
        }
    }

    private void pick(File file) {
        if (file.isDirectory()) {
            openDirectory(file);
            return;
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
