package com.fongmi.android.tv.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The playback screen. It shows what it was opened for: the key, the address, the name and,
 * when given, the picture and the note.
 */
public class VideoActivity extends Activity {

    /**
     * Order matters: start fills values in this order and onCreate shows them in it.
     */
    private static final String[] EXTRAS = {"key", "url", "name", "pic", "note"};

    public static void start(Activity activity, String key, String url, String name, String pic, String note) {
        Intent intent = new Intent(activity, VideoActivity.class);
        // Must list the values in the same order as EXTRAS, one per key.
        String[] values = {key, url, name, pic, note};
        for (int i = 0; i < EXTRAS.length; i++) {
            intent.putExtra(EXTRAS[i], values[i]);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One line for each value the screen was opened with; values not given are left out.
        StringBuilder shown = new StringBuilder();
        for (String extra : EXTRAS) {
            String value = getIntent().getStringExtra(extra);
            // A value not given reads back null and is skipped; an empty string still gets its own
            // blank line.
            if (value != null) shown.append(shown.length() == 0 ? "" : "\n").append(value);
        }
        TextView text = new TextView(this);
        text.setText(shown);
        setContentView(text);
    }
}
