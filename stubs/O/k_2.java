// Stand-in for the core library's AccessibilityNodeInfoCompat: wraps the framework's node info.
package O;

import android.view.accessibility.AccessibilityNodeInfo;

public class k_2 {
    public final AccessibilityNodeInfo info;

    public k_2(AccessibilityNodeInfo info) {
        this.info = info;
    }
}
