package widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * An action mode callback for a text view on API 26 and 27, passing every call on to the
 * callback it wraps; unwrapCallback gives that callback back.
 */
public final class WrappedActionModeCallback implements ActionMode.Callback {

    /**
     * Public so unwrapCallback can give back exactly the callback that was wrapped.
     */
    public final ActionMode.Callback delegate;

    public WrappedActionModeCallback(ActionMode.Callback delegate, TextView textView) {
        this.delegate = delegate;
    }

    /**
     * Each method returns what the delegate returns, unchanged, so the wrapper adds no behavior of
     * its own to the mode.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return delegate.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return delegate.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return delegate.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        delegate.onDestroyActionMode(mode);
    }
}
