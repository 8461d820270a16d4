package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.leanback.widget.X_2;
import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.ui.custom.CustomEditText;
import com.fongmi.android.tv.ui.custom.CustomHorizontalGridView;
import com.fongmi.android.tv.ui.custom.CustomMic;
import com.fongmi.android.tv.ui.custom.CustomRecyclerView;
import com.fongmi.android.tv.ui.custom.CustomSearchView;
import com.fongmi.android.tv.ui.custom.CustomSeekView;
import com.fongmi.android.tv.ui.custom.CustomUpDownView;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import listener.Listener;
import presenter.Presenter;
import state.StateHolder;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getRootGivesEachKindsRoot() {
        LinearLayout linear = new LinearLayout(context);
        RelativeLayout relative = new RelativeLayout(context);
        FrameLayout frame = new FrameLayout(context);
        TextView text = new TextView(context);
        CustomSeekView seek = new CustomSeekView(context, null);
        CustomUpDownView upDown = new CustomUpDownView(context, null);
        CustomRecyclerView list = new CustomRecyclerView(context, null);
        RecyclerView plainList = new RecyclerView(context, null);

        // Search: kind 0 and 2 cast a LinearLayout root, kind 1 a RelativeLayout one.
        assertSame(linear, new SearchBinding(linear, text, plainList, new CustomSearchView(context, null), new CustomMic(context, null), linear, plainList, plainList).getRoot());
        assertSame(relative, new SearchBinding(relative, text, null, text, text, text, text, new CustomEditText(context, null)).getRoot());
        assertSame(linear, new SearchBinding(linear, linear, null, null, null, list, null, null).getRoot());
        // Player: kind 0 roots at the panel, kind 1 at the frame.
        assertSame(linear, new PlayerBinding(linear, text, text, text, text, text, text, text, text, text, text, seek, upDown, upDown, text).getRoot());
        assertSame(frame, new PlayerBinding(frame, null, linear, text, linear, text, text, relative, linear, text, null, text, text, text, text).getRoot());
        // The rest keep one root whatever the kind.
        assertSame(list, new RecyclerBinding(list, null, 2).getRoot());
        assertSame(text, new TextItemBinding(text, null, 7).getRoot());
        assertSame(frame, new SliderBinding(frame, new Slider(context, null), 1).getRoot());
        assertSame(relative, new EditBinding(relative, null, text, text, text, new CustomEditText(context, null), 3).getRoot());
        assertSame(linear, new GridBinding(linear, text, text, text, text, upDown, text, text, upDown, new CustomHorizontalGridView(context, null), text, text, text, text, seek, upDown, upDown, text).getRoot());
        NestedScrollView scroll = new NestedScrollView(context, null);
        assertSame(scroll, new DetailBinding(scroll, linear, text, linear, text, linear, text, linear, text, linear, text, linear, text, linear, text, linear, text, linear, text, linear, text, linear, text).getRoot());
        assertSame(linear, new CardBinding(linear, text, text, text, text).getRoot());
    }

    @Test
    public void textItemInflatesTheTextLayoutUnattached() {
        FrameLayout parent = new FrameLayout(context);
        TextItemBinding binding = TextItemBinding.inflate(LayoutInflater.from(context), parent);

        assertSame(binding.textView, binding.getRoot());
        assertSame(binding.textView, binding.titleView);
        assertNull(binding.textView.getParent());
        assertEquals(0, parent.getChildCount());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, binding.textView.getLayoutParams().width);
    }

    @Test
    public void presenterBindingWiresListListenerAndState() {
        Presenter presenter = new Presenter();
        SearchBinding binding = new SearchBinding(presenter);

        X_2 list = (X_2) binding.list;
        assertSame(binding, list.target);
        assertEquals(12, list.type);
        assertSame(binding, ((Listener) binding.mic).target);
        assertSame(presenter, binding.container);
        StateHolder state = (StateHolder) binding.footer;
        assertEquals(17, state.kind);
        assertFalse(state.active);
        assertNull(state.current);
        assertNull(state.target);
        // Nothing gives this kind a root.
        assertNull(binding.getRoot());
    }
}
