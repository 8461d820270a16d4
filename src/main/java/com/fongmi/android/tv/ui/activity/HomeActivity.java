package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import app.core.SharedHelper;

/**
 * The launcher: a vertical list of rows. It opens with the "progress" row, which stays until the
 * home page arrives.
 */
public class HomeActivity extends Activity {

    public SharedHelper rowAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rowAdapter = new SharedHelper(null);
        rowAdapter.add("progress");
        ListView rows = new ListView(this);
        rows.setAdapter(rowAdapter);
        setContentView(rows);
    }
}
