package compat;

import android.app.Activity;

/**
 * The base of the app's screens that host fragments.
 */
public class CompatActivity extends Activity {
}
