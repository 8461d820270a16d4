// Stand-in for the fragment library's DialogFragment: a fragment whose view is shown in its dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class m_2 extends Fragment {
    /** Whether the view goes into the dialog (showsDialog). */
    public boolean q0 = true;
    /** The dialog; null until made. */
    public Dialog u0;
    /** The fragment's view; null until created. */
    public View view;

    /** The fragment's view (requireView); throws while there is none. */
    public View N() {
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view");
        }
        return view;
    }
}
