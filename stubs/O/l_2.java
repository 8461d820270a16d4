// Stand-in for the core library's framework node provider that forwards to an AccessibilityNodeProviderCompat.
package O;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import app.room.invalidation.DelegatingAdapter;

/**
 * Unlike androidx, this stub forwards no text search; the framework default returns null.
 */
public class l_2 extends AccessibilityNodeProvider {
    public final DelegatingAdapter compat;

    public l_2(DelegatingAdapter compat) {
        this.compat = compat;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        k_2 node = compat.getPrimaryHolder(virtualViewId);
        return node == null ? null : node.info;
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        k_2 node = compat.getSecondaryHolder(focus);
        return node == null ? null : node.info;
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return compat.performAction(virtualViewId, action, arguments);
    }
}
