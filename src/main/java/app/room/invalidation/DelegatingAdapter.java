/*
 * One class serves many unrelated roles. Each constructor sets `kind` and puts a role-specific
 * object in `delegate`, and each method casts `delegate` to the type its role expects. The grid
 * methods drive a leanback `GridLayoutManager`, converting between adapter positions and child
 * indices through its `w` offset. `j` and `n` are a node visitor that builds plain text into a
 * `StringBuilder`. `k`, `b`, `e` and `f` act on a renderer when `kind` is 15, and for other kinds
 * post each event to every listener's executor. `incrementTableVersions` updates a shared version
 * array with a compare-and-set retry loop.
 */
package app.room.invalidation;

import A0.d0_2;

import N1.m_2;

import android.content.ClipDescription;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.a0_2;
import androidx.leanback.widget.GridLayoutManager;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.io.InputStream;
import java.util.ConcurrentModificationException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

import m0.h0_2;
import m0.k0_2;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class DelegatingAdapter implements U0.o_2, V1.b_2, androidx.viewbinding.ViewBinding, S0.d, V5.q_2, U0.h, W0.H, androidx.lifecycle.Observer, androidx.core.os.CancellationSignal.OnCancelListener, androidx.leanback.widget.Grid.Provider {
    // Selects which behaviour the shared methods use.
    public final int kind;
    /**
     * Every method casts this to its own expected type, so calling a method that doesn't match the
     * constructor used throws `ClassCastException`. `loadStream` replaces it after construction.
     */
    public Object delegate;

    /**
     * Leaves `delegate` null; the char parameter only selects this overload.
     */
    public DelegatingAdapter(int kind, char c) {
        this.kind = kind;
    }

    private final void ignoreSize(k0_2 size) {
    }

    /**
     * Throws only when `MediaMetadataCompat.p` lists the key with a type other than 1; keys absent
     * from that map are accepted. The value goes into the `Bundle` that the kind-22 constructor
     * creates.
     */
    public void putString(String key, String value) {
        SimpleArrayMap keyTypes = MediaMetadataCompat.p;
        if (keyTypes.containsKey(key) && ((Integer) keyTypes.get(key)).intValue() != 1) {
            throw new IllegalArgumentException("The " + key + " key cannot be used to put a String");
        }
        ((Bundle) this.delegate).putCharSequence(key, value);
    }

    /**
     * `position` is an adapter position; subtracting `w` gives the child index. When the low two
     * bits of `C` equal 1, the `E0` branch runs, otherwise `y0`.
     */
    public void focusChild(int position) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.delegate;
        View view = gridLayoutManager.s(position - gridLayoutManager.w);
        int flags = gridLayoutManager.C;
        if ((flags & 3) != 1) {
            gridLayoutManager.y0(view, gridLayoutManager.B);
        } else {
            gridLayoutManager.E0(gridLayoutManager.B, gridLayoutManager.a.n(view), view);
        }
    }

    /**
     * `edge` of `Integer.MIN_VALUE` or `Integer.MAX_VALUE` means no edge was supplied, so the code
     * takes one from `Y.q`: `j` in normal order, `i - k` when reversed.
     */
    public void layoutChild(Object child, int index, int size, int rowIndex, int edge) {
        View view = (View) child;
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.delegate;
        int end = edge;
        if (edge == Integer.MIN_VALUE || edge == Integer.MAX_VALUE) {
            boolean reversed = gridLayoutManager.W.c;
            D0.b_2 bounds = gridLayoutManager.Y;
            if (!reversed) {
                end = bounds.q.j;
            } else {
                end = bounds.q.i - bounds.q.k;
            }
        }
        // In normal order the child grows forward from the edge, and when reversed it ends at the
        // edge. For example, edge 100 and size 40 give 100..140 normally and 60..100 reversed.
        int start;
        if (!gridLayoutManager.W.c) {
            start = end;
            end = end + size;
        } else {
            start = end - size;
        }
        // The secondary-axis offset is `Y.r.j` plus the row's offset from `b1`, minus the scroll
        // value `K`.
        int top = (gridLayoutManager.Y.r.j + gridLayoutManager.b1(rowIndex)) - gridLayoutManager.K;
        L2.b_2 childStates = gridLayoutManager.d0;
        // Saved hierarchy state is keyed by the adapter index as a string and is restored before
        // the child is laid out.
        if (childStates.p != null) {
            SparseArray savedState = childStates.p.get(Integer.toString(index));
            if (savedState != null) {
                view.restoreHierarchyState(savedState);
            }
        }
        GridLayoutManager manager = (GridLayoutManager) this.delegate;
        manager.i1(view, rowIndex, start, end, top);
        if (!manager.v.g) {
            manager.E1();
        }
        // Settles a pending move `H` when the low bits of `C` are not 1. If `s` is set, `o1`
        // consumes the remaining count `t`. The move is finished, with `a` set to `F`, once `t` is
        // zero or cannot advance further in its sign's direction (`g1` for positive, `f1` for
        // negative).
        if ((manager.C & 3) != 1) {
            androidx.leanback.widget.p_2 pending = manager.H;
            if (pending != null) {
                boolean pendingFlag = pending.s;
                GridLayoutManager owner = pending.u;
                if (pendingFlag) {
                    int remaining = pending.t;
                    if (remaining != 0) {
                        pending.t = owner.o1(remaining, true);
                    }
                }
                int remaining = pending.t;
                if (remaining == 0 || ((remaining > 0 && owner.g1()) || (pending.t < 0 && owner.f1()))) {
                    pending.a = owner.F;
                    pending.j();
                }
            }
        }
    }

    @Override
    public View getRoot() {
        return (ProgressBar) this.delegate;
    }

    @Override
    public V1.a_2 h(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new Q1.a_2(((W1.b_2) this.delegate).N());
    }

    @Override
    public G1.f_2 i(U0.j_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        D0.g_2 callback = (D0.g_2) this.delegate;
        callback.n.A(error);
        return U0.m_2.r;
    }

    public O.k_2 getPrimaryHolder(int id) {
        return null;
    }

    /**
     * Gets the view for `index` via `e1(index - w)`. If its layout params report `a.k()`, the view
     * goes into `out[0]` without being added. Otherwise it is added at the end (-1) when appending
     * or at the front (0) when not, with `disappearing` passed through. The return value is the
     * child's size along the primary axis.
     */
    public int fillChild(int index, boolean append, Object[] out, boolean disappearing) {
        GridLayoutManager layoutManager = (GridLayoutManager) this.delegate;
        View view = layoutManager.e1(index - layoutManager.w);
        if (((androidx.leanback.widget.o_2) view.getLayoutParams()).a.k()) {
            out[0] = view;
        } else {
            if (disappearing) {
                if (append) {
                    ((GridLayoutManager) this.delegate).b(view, -1, true);
                } else {
                    ((GridLayoutManager) this.delegate).b(view, 0, true);
                }
            } else if (append) {
                ((GridLayoutManager) this.delegate).b(view, -1, false);
            } else {
                ((GridLayoutManager) this.delegate).b(view, 0, false);
            }
            GridLayoutManager gridLayoutManager = (GridLayoutManager) this.delegate;
            int visibility = gridLayoutManager.J;
            // `J` of -1 means leave the child's visibility alone; any other value overrides it.
            if (visibility != -1) {
                view.setVisibility(visibility);
            }
            GridLayoutManager manager = (GridLayoutManager) this.delegate;
            androidx.leanback.widget.p_2 pending = manager.H;
            // A pending move with `s` unset walks from `F` in steps of `U` in the direction of
            // `t`'s sign. Each visible candidate becomes `F`, provided it has something focusable
            // when `R()` is true, and each one moves `t` one step toward zero. The walk stops when
            // a position has no view. For example, F=2, U=3, t=2 visits 5 then 8, ending with F=8
            // and t=0.
            if (pending != null && !pending.s) {
                int remaining = pending.t;
                if (remaining != 0) {
                    GridLayoutManager owner = pending.u;
                    int position = remaining > 0 ? owner.F + owner.U : owner.F - owner.U;
                    View focusTarget = null;
                    while (pending.t != 0) {
                        View candidate = pending.b.A.s(position);
                        if (candidate == null) {
                            break;
                        }
                        owner.getClass();
                        if (candidate.getVisibility() == View.VISIBLE) {
                            if (!owner.R() || candidate.hasFocusable()) {
                                owner.F = position;
                                focusTarget = candidate;
                                int count = pending.t;
                                if (count > 0) {
                                    pending.t = count - 1;
                                } else {
                                    pending.t = count + 1;
                                }
                            }
                        }
                        if (pending.t > 0) {
                            position += owner.U;
                        } else {
                            position -= owner.U;
                        }
                    }
                    if (focusTarget != null && owner.R()) {
                        // Bit 32 of `C` is set only for the duration of `requestFocus`, so
                        // anything that reads `C` during that call sees the focus request as
                        // coming from here.
                        owner.C |= 32;
                        focusTarget.requestFocus();
                        owner.C &= -33;
                    }
                }
            }
            if (view.findFocus() != null) {
                ((androidx.leanback.widget.o_2) view.getLayoutParams()).getClass();
            }
            // Outside the low-bits-equal-1 mode, the selection is dispatched through `U0` only for
            // the child at `F` and only when no move is pending.
            if ((manager.C & 3) != 1) {
                if (index == manager.F && manager.H == null) {
                    manager.U0();
                }
            } else if ((manager.C & 8) == 0) {
                // Bit 8 marks a selection that a fast relayout has updated and dispatches itself.
                // Bit 16 lets a later focusable child at or after the current position take focus,
                // then the bit is cleared.
                if ((manager.C & 16) != 0 || index != manager.F) {
                    if ((manager.C & 16) != 0 && index >= manager.F && view.hasFocusable()) {
                        manager.F = index;
                        manager.C &= -17;
                        manager.U0();
                    }
                } else {
                    manager.U0();
                }
            }
            manager.k1(view);
            out[0] = view;
        }
        GridLayoutManager result = (GridLayoutManager) this.delegate;
        // `s == 0` selects `Y0`, otherwise `X0`, matching the axis test used in `getViewSize`.
        return result.s == 0 ? GridLayoutManager.Y0(view) : GridLayoutManager.X0(view);
    }

    @Override
    public void j(T5.p_2 node, int depth) {
        if (node instanceof T5.v_2) {
            T5.v_2 textNode = (T5.v_2) node;
            String text = textNode.O();
            if (T5.k_2.Y(textNode.i) || (textNode instanceof T5.d)) {
                ((StringBuilder) this.delegate).append(text);
                return;
            } else {
                S5.g_2.a((StringBuilder) this.delegate, text, T5.v_2.S((StringBuilder) this.delegate));
                return;
            }
        }
        if (node instanceof T5.k_2) {
            T5.k_2 element = (T5.k_2) node;
            if (((StringBuilder) this.delegate).length() <= 0 || !(element.q.q || element.y("br")) || T5.v_2.S((StringBuilder) this.delegate)) {
                return;
            }
            ((StringBuilder) this.delegate).append(' ');
        }
    }

    @Override
    public void k(W0.I_2 exception) {
        switch (this.kind) {
            case 15: {
                W0.j_2 renderer = (W0.j_2) this.delegate;
                renderer.t0 = renderer.createRendererException(exception, exception.i, 7001);
                return;
            }
            default:
                for (W0.o_2 listener : ((W0.r_2) this.delegate).j) {
                    h0_2 error = h0_2.a(exception);
                    W0.H target = listener.h;
                    listener.i.execute(new d0_2(6, listener, target, error));
                }
                return;
        }
    }

    @Override
    public void b(k0_2 size) {
        switch (this.kind) {
            case 15:
                break;
            default:
                for (W0.o_2 listener : ((W0.r_2) this.delegate).j) {
                    W0.H target = listener.h;
                    listener.i.execute(new A0.E_2(listener, target, size));
                }
                break;
        }
    }

    @Override
    public void onCancel() {
        ((a0_2) this.delegate).a();
    }

    @Override
    public void e() {
        switch (this.kind) {
            case 15: {
                W0.j_2 renderer = (W0.j_2) this.delegate;
                Surface surface = renderer.O0;
                if (surface != null) {
                    renderer.B0.G(surface);
                    renderer.R0 = true;
                }
                return;
            }
            default:
                for (W0.o_2 listener : ((W0.r_2) this.delegate).j) {
                    W0.H target = listener.h;
                    listener.i.execute(new W0.n_2(listener, target, 0));
                }
                return;
        }
    }

    @Override
    public void f() {
        switch (this.kind) {
            case 15: {
                W0.j_2 renderer = (W0.j_2) this.delegate;
                if (renderer.O0 != null) {
                    renderer.i0(0, 1);
                }
                return;
            }
            default:
                for (W0.o_2 listener : ((W0.r_2) this.delegate).j) {
                    W0.H target = listener.h;
                    listener.i.execute(new W0.n_2(listener, target, 1));
                }
                return;
        }
    }

    @Override
    public void n(T5.p_2 node, int depth) {
        T5.p_2 next;
        if ((node instanceof T5.k_2) && (next = node.B()) != null && ((((T5.k_2) node).q.q && ((next instanceof T5.v_2) || ((next instanceof T5.k_2) && !((T5.k_2) next).q.r))) && !T5.v_2.S((StringBuilder) this.delegate))) {
            ((StringBuilder) this.delegate).append(' ');
        }
    }

    @Override
    public void l(U0.j_2 loadable, long elapsedRealtimeMs, long loadDurationMs, int retryCount) {
    }

    @Override
    public Object m(Uri uri, s0.j_2 input) throws m0.J_2 {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) this.delegate).newPullParser();
            parser.setInput(input, null);
            return (P0.c_2) new P0.h(uri.toString()).e(parser);
        } catch (XmlPullParserException e) {
            throw m0.J_2.b(null, e);
        }
    }

    @Override
    public void o(U0.j_2 loadable, long elapsedRealtimeMs, long loadDurationMs) {
        D0.g_2 callback = (D0.g_2) this.delegate;
        boolean initialized;
        synchronized (V0.c_2.b) {
            initialized = V0.c_2.c;
        }
        if (!initialized) {
            IOException error = new IOException(new ConcurrentModificationException());
            callback.n.A(error);
        } else {
            callback.b();
        }
    }

    @Override
    public void onChanged(Object lifecycleOwner) {
        if (((LifecycleOwner) lifecycleOwner) != null) {
            androidx.fragment.app.m_2 fragment = (androidx.fragment.app.m_2) this.delegate;
            if (fragment.q0) {
                View view = fragment.N();
                if (view.getParent() != null) {
                    throw new IllegalStateException("DialogFragment can not be attached to a container view");
                }
                if (fragment.u0 != null) {
                    if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                        Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.u0);
                    }
                    fragment.u0.setContentView(view);
                }
            }
        }
    }

    public O.k_2 getSecondaryHolder(int id) {
        return null;
    }

    /**
     * Adds the `w` offset back to the child count, which is the reverse of the `position - w`
     * conversion the other grid methods use.
     */
    public int getItemCount() {
        return ((GridLayoutManager) this.delegate).v.b() + ((GridLayoutManager) this.delegate).w;
    }

    /**
     * Bit 262144 of `C` chooses between the `t.e` and `t.h` edges of the view.
     */
    public int getViewStart(int position) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.delegate;
        View view = gridLayoutManager.s(position - gridLayoutManager.w);
        return (gridLayoutManager.C & 262144) != 0 ? gridLayoutManager.t.e(view) : gridLayoutManager.t.h(view);
    }

    /**
     * Measures into the shared static `h0` rect, so the result must be taken before another call
     * reuses it. Returns width when `s == 0`, otherwise height.
     */
    public int getViewSize(int position) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.delegate;
        View view = gridLayoutManager.s(position - gridLayoutManager.w);
        Rect rect = GridLayoutManager.h0;
        gridLayoutManager.B(rect, view);
        return gridLayoutManager.s == 0 ? rect.width() : rect.height();
    }

    /**
     * An empty set returns without writing. Otherwise a copy of the version array is built with 1
     * added at each index present in `tableIds`, and indices outside the array are never touched.
     * For example, [3,5,7] with {0,2} becomes [4,5,8]. The copy is installed only if `state.a`
     * confirms the value read is still current, and the whole read-copy is retried on failure.
     */
    public void incrementTableVersions(Set tableIds) {
        Intrinsics.checkNotNullParameter(tableIds, "tableIds");
        if (tableIds.isEmpty()) {
            return;
        }
        U4.c_2 state;
        Object expected;
        int[] updated;
        do {
            state = (U4.c_2) this.delegate;
            state.getClass();
            expected = V4.a_2.b;
            Object current = U4.c_2.d.get(state);
            if (current == expected) {
                current = null;
            }
            int[] versions = (int[]) current;
            int length = versions.length;
            updated = new int[length];
            for (int i = 0; i < length; i++) {
                updated[i] = tableIds.contains(Integer.valueOf(i)) ? versions[i] + 1 : versions[i];
            }
            if (current != null) {
                expected = current;
            }
        } while (!state.a(expected, updated));
    }

    public void loadStream(String path) {
        String url;
        try {
            net.Http.cancel("danmaku");
            if (path.startsWith("/")) {
                url = "file:/" + path;
            } else {
                url = path;
            }
            InputStream stream = ((OkHttpClient) net.Http.client(config.HttpSettings.defaults)).newCall(new Request.Builder().url(util.Urls.convert(url)).tag("danmaku").build()).execute().body().byteStream();
            danmaku.StreamSource source = new danmaku.StreamSource();
            source.stream = stream;
            this.delegate = source;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void executePendingTransactions() {
        ((androidx.fragment.app.w_2) this.delegate).q.M();
    }

    @Override
    public void y(U0.j_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    public boolean performAction(int id, int action, Bundle bundle) {
        return false;
    }

    /**
     * General form: any kind with a caller-supplied delegate.
     */
    public DelegatingAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 5; `h` relies on this open helper.
     */
    public DelegatingAdapter(W1.b_2 openHelper) {
        this.kind = 5;
        Intrinsics.checkNotNullParameter(openHelper, "openHelper");
        this.delegate = openHelper;
    }

    public DelegatingAdapter(ViewGroup viewGroup) {
        this.kind = 3;
        this.delegate = viewGroup.getOverlay();
    }

    public DelegatingAdapter(TextView textView) {
        this.kind = 19;
        this.delegate = new Y.g_2(textView);
    }

    public DelegatingAdapter(EditText editText) {
        this.kind = 18;
        this.delegate = new m_2(editText);
    }

    /**
     * Kind 4 creates the parser factory used by `m`, 9 an `s2.v_2(8)`, 12 a
     * `CopyOnWriteArrayList`, and 22 the `Bundle` for `putString`. Any other kind gets an `O.m_2`
     * on API 26 and up or an `O.l_2` below it, each given this instance.
     */
    public DelegatingAdapter(int kind, byte b) {
        this.kind = kind;
        switch (kind) {
            case 4:
                try {
                    this.delegate = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    throw new RuntimeException("Couldn't create XmlPullParserFactory instance", e);
                }
            case 9:
                this.delegate = new s2.v_2(8);
                return;
            case 12:
                this.delegate = new CopyOnWriteArrayList();
                return;
            case 22:
                this.delegate = new Bundle();
                return;
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.delegate = new O.m_2(this);
                    return;
                } else {
                    this.delegate = new O.l_2(this);
                    return;
                }
        }
    }

    public DelegatingAdapter(Uri uri, ClipDescription clipDescription, Uri linkUri) {
        this.kind = 8;
        // API 25 and above uses `S.f_2`; older versions fall back to `q_2` with tag 16.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.delegate = new S.f_2(uri, clipDescription, linkUri);
        } else {
            this.delegate = new android.support.v4.media.session.q_2(16, uri, clipDescription, linkUri);
        }
    }

    /**
     * Kind 0: a version array of `tableCount` zeros, which `incrementTableVersions` updates.
     */
    public DelegatingAdapter(int tableCount) {
        this.kind = 0;
        this.delegate = new U4.c_2(new int[tableCount]);
    }
}
