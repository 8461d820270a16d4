package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.fongmi.android.tv.bean.Result;

import app.core.SharedHelper;
import app.player.TypedCallback;

/**
 * The launcher: a vertical list of rows. It opens with the "progress" row, which stays until the
 * home page arrives; the page is read from the URI it was started with (a file path or an http
 * URL), and without one the progress row stays.
 */
public class HomeActivity extends Activity {

    public SharedHelper rowAdapter;
    public Result result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rowAdapter = new SharedHelper(null);
        // A placeholder row; without a start URI nothing is fetched to replace it.
        rowAdapter.add("progress");
        ListView rows = new ListView(this);
        rows.setAdapter(rowAdapter);
        setContentView(rows);
        Uri home = getIntent().getData();
        if (home != null) {
            // No site for the home page, so its videos keep a null site.
            Result.fetch(home.toString(), null, new TypedCallback(this, 19));
        }
    }
}
