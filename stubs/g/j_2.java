// Stand-in for the app-compat activity that hosts fragments.
package g;

import android.app.Activity;

public class j_2 extends Activity {
}
