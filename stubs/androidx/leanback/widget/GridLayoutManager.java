// Stand-in for leanback's GridLayoutManager: places a grid view's children in rows along one scrolling axis.
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.IntFunction;

public class GridLayoutManager {
    /** Scratch bounds for B. */
    public static final Rect h0 = new Rect();

    /** The grid view that holds the children. */
    public final Host a;
    /** Makes the view for an adapter position. */
    public final IntFunction<View> adapter;
    public final Recycler B = new Recycler();
    public final State v = new State();
    public final Edges t = new Edges();
    public final Flow W = new Flow();
    /** Layout bounds: q along the scrolling axis, r across the rows. */
    public final D0.b_2 Y = new D0.b_2();
    public final L2.b_2 d0 = new L2.b_2();
    /** 0 horizontal, 1 vertical. */
    public int s;
    /**
     * Flags: the low two bits the stage (1 while laying out), 4 while focus must stay where it is, 16 while focus may go to a
     * later child, 32 while this manager requests focus, 262144 for a reversed flow.
     */
    public int C;
    /** Offset of adapter positions during pre-layout. */
    public int w;
    /** Scroll offset across the rows. */
    public int K;
    /** The visibility given to each new child; -1 leaves it. */
    public int J = -1;
    /** Adapter position of the focused child. */
    public int F;
    /** Number of rows. */
    public int U = 1;
    /** The focus move waiting for children; null while none. */
    public p_2 H;

    public GridLayoutManager(Host a, IntFunction<View> adapter, int itemCount) {
        this.a = a;
        this.adapter = adapter;
        a.A = this;
        v.count = itemCount;
    }

    /** The child showing the position, or null. */
    public View s(int position) {
        for (int i = 0; i < a.getChildCount(); i++) {
            View child = a.getChildAt(i);
            if (((o_2) child.getLayoutParams()).a.position == position) {
                return child;
            }
        }
        return null;
    }

    /** The view for a position: the one scrapped for it, else a new one. */
    public View e1(int position) {
        View view = B.scrap.get(position);
        if (view != null) {
            B.scrap.remove(position);
            return view;
        }
        view = adapter.apply(position);
        view.setLayoutParams(new o_2(position));
        return view;
    }

    /** Adds the child at the index, -1 for the end; nothing animates here, so a disappearing child is added alike. */
    public void b(View child, int index, boolean disappearing) {
        a.addView(child, index);
    }

    /** Removes the child; with no adapter that could bind it again, it is not kept. */
    public void y0(View child, Recycler recycler) {
        a.removeView(child);
    }

    /** Detaches the child at the index and keeps it for its position. */
    public void E0(Recycler recycler, int index, View child) {
        a.removeViewAt(index);
        recycler.scrap.put(((o_2) child.getLayoutParams()).a.position, child);
    }

    /** Rows share the space between the paddings across them equally. */
    private int rowSize() {
        return (Y.r.i - Y.r.j - Y.r.k) / U;
    }

    /** Where the row starts across the rows. */
    public int b1(int row) {
        return row * rowSize();
    }

    /** Measures the child: its row's size across, its own size (or what it wants) along the scrolling axis. */
    public void k1(View child) {
        int along = s == 0 ? child.getLayoutParams().width : child.getLayoutParams().height;
        int alongSpec = along >= 0 ? View.MeasureSpec.makeMeasureSpec(along, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int acrossSpec = View.MeasureSpec.makeMeasureSpec(rowSize(), View.MeasureSpec.EXACTLY);
        if (s == 0) {
            child.measure(alongSpec, acrossSpec);
        } else {
            child.measure(acrossSpec, alongSpec);
        }
    }

    public static int Y0(View child) {
        return child.getMeasuredWidth();
    }

    public static int X0(View child) {
        return child.getMeasuredHeight();
    }

    /** Places the child from start to end along the scrolling axis and from top across it, at its measured size. */
    public void i1(View child, int row, int start, int end, int top) {
        if (s == 0) {
            child.layout(start, top, end, top + child.getMeasuredHeight());
        } else {
            child.layout(top, start, top + child.getMeasuredWidth(), end);
        }
    }

    /** The child's bounds. */
    public void B(Rect bounds, View child) {
        bounds.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
    }

    /** Sets the scroll limits along the scrolling axis to the children's outer edges. */
    public void E1() {
        Y.q.min = Integer.MAX_VALUE;
        Y.q.max = Integer.MIN_VALUE;
        for (int i = 0; i < a.getChildCount(); i++) {
            Y.q.min = Math.min(Y.q.min, t.h(a.getChildAt(i)));
            Y.q.max = Math.max(Y.q.max, t.e(a.getChildAt(i)));
        }
    }

    /** Whether the grid has focus. */
    public boolean R() {
        return a.hasFocus();
    }

    /** Selects the child at the focus position: it takes focus when the grid has it. */
    public void U0() {
        View child = s(F);
        if (child != null && R()) {
            C |= 32;
            child.requestFocus();
            C &= -33;
        }
    }

    /** Moves focus over as many of the moves as there are visible children for; returns the moves left. Nothing scrolls here. */
    public int o1(int moves, boolean preventScroll) {
        int position = F;
        while (moves != 0) {
            View next = s(moves > 0 ? position + U : position - U);
            if (next == null || next.getVisibility() != View.VISIBLE) {
                break;
            }
            position += moves > 0 ? U : -U;
            moves += moves > 0 ? -1 : 1;
        }
        if (position != F) {
            F = position;
            U0();
        }
        return moves;
    }

    /** Whether no item follows the focused one's row. */
    public boolean g1() {
        return F + U >= v.b();
    }

    /** Whether no item comes before the focused one's row. */
    public boolean f1() {
        return F - U < 0;
    }

    /** The grid view: holds the children that the manager places. */
    public static class Host extends ViewGroup {
        public GridLayoutManager A;

        public Host(Context context) {
            super(context);
        }

        public int n(View child) {
            return indexOfChild(child);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // The manager places the children.
        }
    }

    /** Children detached during layout, kept by position to be added back. */
    public static class Recycler {
        public final SparseArray<View> scrap = new SparseArray<>();
    }

    /** The layout pass: g during pre-layout, and the item count. */
    public static class State {
        public boolean g;
        public int count;

        public int b() {
            return count;
        }
    }

    /** The flow: c when items run from the end. */
    public static class Flow {
        public boolean c;
    }

    /** A child's edges along the scrolling axis. */
    public class Edges {
        public int h(View child) {
            return s == 0 ? child.getLeft() : child.getTop();
        }

        public int e(View child) {
            return s == 0 ? child.getRight() : child.getBottom();
        }
    }
}
