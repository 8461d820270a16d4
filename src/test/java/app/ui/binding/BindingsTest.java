/*
 * Checks with Robolectric what TextItemBinding.inflate builds when it is given a parent. The root
 * must be the text view, which also serves as the title view. It must get layout params from the
 * parent and stay unattached to it.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void textItemInflatesTheTextLayoutUnattached() {
        FrameLayout parent = new FrameLayout(context);
        // The FrameLayout is passed so the binding can take layout params from it; the asserts
        // below check that it gains no child.
        TextItemBinding binding = TextItemBinding.inflate(LayoutInflater.from(context), parent);

        assertSame(binding.textView, binding.getRoot());
        assertSame(binding.textView, binding.titleView);
        assertNull(binding.textView.getParent());
        assertEquals(0, parent.getChildCount());
        // A MATCH_PARENT width shows that layout params were made against the parent even though
        // the view was not added.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, binding.textView.getLayoutParams().width);
    }
}
