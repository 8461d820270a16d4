/*
 * Bundles many unrelated helpers behind one object made of a kind tag and two untyped slots, first
 * and second, whose contents each constructor chooses. Each method casts the slots to the types
 * its own use expects: a lock path and its channel, a linked queue's head and tail, a per-thread
 * pool and its supplier, a fragment callback list and its manager, a handler and listener pair, a
 * block counter and its flag, and more. A method meant for one use, called on a holder built for
 * another, can fail with a ClassCastException. Only getRoot reads kind.
 */
package app.room.invalidation;

import N.x0_2;
import N.z0_2;

import Q0.d0_2;

import android.animation.Animator;
import android.app.Activity;
import android.media.MediaMetadata;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.fragment.app.B_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a0_2;
import androidx.viewbinding.ViewBinding;

import com.fongmi.android.tv.ui.custom.CustomTypeView;
import com.github.catvod.Proxy;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fi.iki.elonen.NanoHTTPD;

import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import m0.k0_2;

import server.LocalServer;

public class TaggedHolder implements N.p_2, ViewBinding, V5.q_2, androidx.emoji2.text.m_2, androidx.core.os.CancellationSignal.OnCancelListener {
    /**
     * Set once by each constructor; only getRoot reads it.
     */
    public final int kind;
    /**
     * What these hold depends on the constructor used.
     */
    public Object first;
    public Object second;

    public TaggedHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Note the order: the first argument goes into second and the second into first, the reverse
     * of the four-argument constructor.
     */
    public TaggedHolder(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * overloadMarker is never read; it only selects this overload, which keeps the first argument
     * in first.
     */
    public TaggedHolder(Object first, Object second, int kind, boolean overloadMarker) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes an exclusive lock on the file whose path is in first and keeps the open channel in
     * second. A non-null second means the lock is already held, so repeat calls return at once.
     * FileChannel.lock blocks until no other process holds the lock. For a holder built from
     * "/data/app.db" the locked file is "/data/app.db.lck".
     */
    public void lock() throws IOException {
        String path = (String) this.first;
        if ((FileChannel) this.second != null) {
            return;
        }
        try {
            File file = new File(path);
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // Opening for output creates the file, or truncates it if it exists.
            FileChannel channel = new FileOutputStream(file).getChannel();
            this.second = channel;
            if (channel != null) {
                channel.lock();
            }
        } catch (Throwable e) {
            // Closing the channel and clearing second lets a later call try again instead of
            // returning early.
            FileChannel channel = (FileChannel) this.second;
            if (channel != null) {
                channel.close();
            }
            this.second = null;
            throw new IllegalStateException("Unable to lock file: '" + path + "'.", e);
        }
    }

    @Override
    public z0_2 B(View view, z0_2 insets) {
        O3.n_2 padding = (O3.n_2) this.second;
        int start = padding.a;
        E3.b_2 callback = (E3.b_2) this.first;
        x0_2 impl = insets.a;
        E.c_2 systemBars = impl.f(7);
        E.c_2 gestures = impl.f(32);
        int top = systemBars.b;
        BottomSheetBehavior behavior = (BottomSheetBehavior) callback.n;
        // The top system bar inset is stored in the behavior on every call, whatever its flags.
        behavior.w = top;
        boolean rtl = O3.k_2.h(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean bottomInset = behavior.o;
        if (bottomInset) {
            behavior.v = insets.a();
            paddingBottom = behavior.v + padding.c;
        }
        int end = padding.b;
        int left = systemBars.a;
        if (behavior.p) {
            // Side paddings follow layout direction: with start padding 10, end 6 and a left inset
            // 24, the left padding becomes 34 left-to-right and 30 right-to-left.
            paddingLeft = (rtl ? end : start) + left;
        }
        int right = systemBars.c;
        if (behavior.q) {
            paddingRight = (rtl ? start : end) + right;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        // Each margin is written only when its flag is set and the value differs, and
        // setLayoutParams runs only if one changed, so an unchanged layout is not requested again.
        if (behavior.s && layoutParams.leftMargin != left) {
            layoutParams.leftMargin = left;
            changed = true;
        }
        if (behavior.t && layoutParams.rightMargin != right) {
            layoutParams.rightMargin = right;
            changed = true;
        }
        if (behavior.u && layoutParams.topMargin != systemBars.b) {
            layoutParams.topMargin = systemBars.b;
            changed = true;
        }
        if (changed) {
            view.setLayoutParams(layoutParams);
        }
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        boolean gestureInset = callback.i;
        if (gestureInset) {
            behavior.m = gestures.d;
        }
        // O runs only when the bottom or gesture value may have been updated.
        if (bottomInset || gestureInset) {
            behavior.O();
        }
        return insets;
    }

    /**
     * Removes and returns the head of a singly linked queue (first is head, second is tail, nodes
     * linked through c), or null when empty.
     */
    public synchronized N5.h poll() {
        N5.h head = (N5.h) this.first;
        if (head != null) {
            this.first = head.c;
            if (this.first == null) {
                // Clearing the tail with the last item keeps enqueue from linking a new item
                // behind a removed node while head stays null.
                this.second = null;
            }
        }
        return head;
    }

    public synchronized N5.h pollWaiting() throws InterruptedException {
        if ((N5.h) this.first == null) {
            // Waits once, for at most one second, releasing the monitor so enqueue can run; its
            // notifyAll ends the wait early. If still empty, poll returns null.
            wait(1000);
        }
        return poll();
    }

    public void resetTimings() {
        a5.s_2 handler = (a5.s_2) this.second;
        // With these constants q is max(33, 40) = 40, r is 40 × 2.5 = 100 and s is max(16, 15) =
        // 16.
        handler.q = Math.max(33L, (long) (16L * 2.5F));
        handler.r = (long) (handler.q * 2.5F);
        handler.s = Math.max(16L, 15L);
        ((B5.f_2) this.first).run();
    }

    /**
     * Returns an object to this thread's pool; once the pool holds 12, the object is dropped
     * instead.
     */
    public void release(Object obj) {
        ArrayDeque deque = stack();
        if (deque.size() < 12) {
            deque.push(obj);
        }
    }

    /**
     * Does nothing without a handler, which the kind 14 constructor drops when no listener is
     * given. The timestamp is taken now, so the event carries the posting time, not the handling
     * time.
     */
    public void postTimedEvent(Object event) {
        Handler handler = (Handler) this.first;
        if (handler != null) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            handler.post(new W0.D_2(this, event, elapsedRealtime));
        }
    }

    /**
     * send throws RemoteException when the receiving process has died.
     */
    public void sendMessage(int what, Bundle bundle, Messenger replyTo) throws RemoteException {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = 1;
        message.setData(bundle);
        message.replyTo = replyTo;
        ((Messenger) this.first).send(message);
    }

    /**
     * Starts the local HTTP server once and keeps it in second; a non-null second means it is
     * running, so the call returns.
     */
    public void startServer() {
        if (this.second != null) {
            return;
        }
        // Tries ports 9978 to 9998 in order and keeps the first that starts, so with 9978 taken
        // the server lands on 9979. If none starts, second stays null and nothing reports it.
        for (int port = 9978; port < 9999; port++) {
            try {
                NanoHTTPD httpd = new LocalServer(port);
                this.second = httpd;
                // The argument is NanoHTTPD's socket read timeout, here 500 ms; only after a
                // successful start is the port given to Proxy.
                httpd.start(500);
                Proxy.set(port);
                return;
            } catch (Throwable unused) {
                // Clearing second keeps the early return from treating a failed attempt as a
                // running server.
                this.second = null;
            }
        }
    }

    /**
     * first and second are parallel arrays: the output at index i serves the track type at index
     * i. With types {1, 2}, type 2 gets the second output; the first match wins, and an unmatched
     * type gets a fresh Y0.m_2 after a warning.
     */
    public Y0.G_2 trackFor(int type) {
        for (int i = 0; i < ((int[]) this.first).length; i++) {
            if (type == ((int[]) this.first)[i]) {
                return ((d0_2[]) this.second)[i];
            }
        }
        androidx.media3.common.util.Log.w("BaseMediaChunkOutput", "Unmatched track of type: " + type);
        return new Y0.m_2();
    }

    /**
     * Pairs with tryBlock, sharing its lock. The decrement happens before the check, so an
     * unbalanced call leaves the counter at -1 when it throws.
     */
    public void unblock() {
        synchronized (this) {
            ((AtomicInteger) this.first).decrementAndGet();
            if (((AtomicInteger) this.first).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    public void postEvent(k0_2 event) {
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new A0.E_2(this, event, 28));
        }
    }

    @Override
    public Object a() {
        return (androidx.emoji2.text.A_2) this.first;
    }

    @Override
    public boolean b(CharSequence charSequence, int start, int end, androidx.emoji2.text.t_2 rasterizer) {
        if ((rasterizer.c & 4) > 0) {
            return true;
        }
        // The spannable is made once, on the first span: a Spannable input is passed as is, other
        // text is copied into a SpannableString. Later calls add spans to that same object even if
        // given other text; a returns it, or null before any span.
        if (((androidx.emoji2.text.A_2) this.first) == null) {
            this.first = new androidx.emoji2.text.A_2(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
        }
        ((N.v_2) this.second).getClass();
        ((androidx.emoji2.text.A_2) this.first).setSpan(new androidx.emoji2.text.u_2(rasterizer), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }

    @Override
    public void onCancel() {
        ((Animator) this.first).end();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animator from operation " + (a0_2) this.second + " has been canceled.");
        }
    }

    /**
     * Counts a new block unless second's flag is set; then it returns false and leaves the counter
     * alone. The check and increment run under the same lock as unblock's decrement.
     */
    public boolean tryBlock() {
        synchronized (this) {
            if (!((AtomicBoolean) this.second).get()) {
                ((AtomicInteger) this.first).incrementAndGet();
                return true;
            }
        }
        return false;
    }

    /**
     * Reuses an object from this thread's pool when there is one, otherwise asks the supplier in
     * second for a new one.
     */
    public Object borrow() {
        ArrayDeque deque = stack();
        if (!deque.isEmpty()) {
            return deque.pop();
        }
        return ((Supplier) this.second).get();
    }

    /**
     * Entering and leaving the target's monitor also makes writes made under that lock visible
     * here before the post; nothing is posted without a handler.
     */
    public void postAfterSync(A0.j_2 target) {
        // Waits for writers of the target to finish before handing it over
        synchronized (target) {
        }
        Handler handler = (Handler) this.first;
        if (handler != null) {
            handler.post(new W0.E_2(this, target, 1));
        }
    }

    /**
     * Notifies the parent fragment's manager first, always with recursive true, then each holder
     * registered here, so callbacks higher in the tree run first. Holders are notified whatever
     * recursive is; it only adds a null check on the holder. The loop walks a CopyOnWriteArrayList
     * snapshot, so holders added or removed meanwhile do not change this pass. The other dispatch
     * methods follow the same order.
     */
    public void dispatchActivityCreated(Fragment fragment, Bundle bundle, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchActivityCreated(fragment, bundle, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentActivityCreated(manager, fragment, bundle);
        }
    }

    @Override
    public View getRoot() {
        switch (this.kind) {
            case 7:
                return (LinearLayout) this.first;
            case 8:
                return (LinearLayout) this.first;
            case 9:
                return (ImageView) this.first;
            default:
                return (CustomTypeView) this.first;
        }
    }

    public void dispatchAttached(Fragment fragment, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        // The context handed to callbacks is read from manager.u.n before forwarding upward.
        g.j_2 context = manager.u.n;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchAttached(fragment, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentAttached(manager, fragment, context);
        }
    }

    public void dispatchCreated(Fragment fragment, Bundle bundle, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchCreated(fragment, bundle, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentCreated(manager, fragment, bundle);
        }
    }

    @Override
    public void j(T5.p_2 node, int depth) {
        try {
            node.F((StringBuilder) this.first, depth, (T5.g_2) this.second);
        } catch (IOException e) {
            throw new A0.V_2(e);
        }
    }

    public void dispatchDestroyed(Fragment fragment, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchDestroyed(fragment, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentDestroyed(manager, fragment);
        }
    }

    public void dispatchDetached(Fragment fragment, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchDetached(fragment, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentDetached(manager, fragment);
        }
    }

    public void dispatchPaused(Fragment fragment, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchPaused(fragment, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentPaused(manager, fragment);
        }
    }

    @Override
    public void n(T5.p_2 node, int depth) {
        if (!node.C().equals("#text")) {
            try {
                node.G((StringBuilder) this.first, depth, (T5.g_2) this.second);
            } catch (IOException e) {
                throw new A0.V_2(e);
            }
        }
    }

    public void dispatchPreAttached(Fragment fragment, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        g.j_2 context = manager.u.n;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchPreAttached(fragment, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentPreAttached(manager, fragment, context);
        }
    }

    public void dispatchPreCreated(Fragment fragment, Bundle bundle, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchPreCreated(fragment, bundle, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentPreCreated(manager, fragment, bundle);
        }
    }

    public void dispatchResumed(Fragment fragment, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchResumed(fragment, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentResumed(manager, fragment);
        }
    }

    public void dispatchSaveInstanceState(Fragment fragment, Bundle bundle, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchSaveInstanceState(fragment, bundle, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentSaveInstanceState(manager, fragment, bundle);
        }
    }

    public void dispatchStarted(Fragment fragment, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchStarted(fragment, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentStarted(manager, fragment);
        }
    }

    public void dispatchStopped(Fragment fragment, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchStopped(fragment, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentStopped(manager, fragment);
        }
    }

    /**
     * The created view is passed unchanged to the parent dispatcher and to every holder.
     */
    public void dispatchViewCreated(Fragment fragment, View view, Bundle bundle, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchViewCreated(fragment, view, bundle, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentViewCreated(manager, fragment, view, bundle);
        }
    }

    public void dispatchViewDestroyed(Fragment fragment, boolean recursive) {
        FragmentManager manager = (FragmentManager) this.second;
        Fragment parent = manager.w;
        if (parent != null) {
            parent.o().m.dispatchViewDestroyed(fragment, true);
        }
        for (B_2 holder : (CopyOnWriteArrayList<B_2>) this.first) {
            if (recursive) {
                holder.getClass();
            }
            holder.a.onFragmentViewDestroyed(manager, fragment);
        }
    }

    /**
     * Appends at the tail and wakes any thread waiting in pollWaiting. An empty queue has head and
     * tail both null, so the item becomes both; a head without a tail breaks that rule and throws.
     */
    public void enqueue(N5.h item) {
        synchronized (this) {
            N5.h tail = (N5.h) this.second;
            if (tail != null) {
                tail.c = item;
                this.second = item;
            }
            else {
                if (((N5.h) this.first) != null) {
                    throw new IllegalStateException("Head present, but no tail");
                }
                this.second = item;
                this.first = item;
            }
            notifyAll();
        }
    }

    /**
     * Builds an extractor through the constructor that the loader in first returns, or returns
     * null. A ClassNotFoundException sets the flag in second, after which every call returns null
     * without looking again; other lookup errors are rethrown. While the flag is clear the lookup
     * runs again on every call, under the flag's lock.
     */
    public Y0.n_2 createExtractor(Object... args) {
        Constructor constructor;
        synchronized ((AtomicBoolean) this.second) {
            if (!((AtomicBoolean) this.second).get()) {
                try {
                    constructor = ((O0.b_2) this.first).c();
                } catch (ClassNotFoundException unused) {
                    ((AtomicBoolean) this.second).set(true);
                    constructor = null;
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
            else {
                constructor = null;
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            // Arguments go straight to the constructor; any failure, such as a wrong count or
            // type, becomes an IllegalStateException.
            return (Y0.n_2) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }

    /**
     * Converts the controller's framework metadata to the compat type by a parcel round trip, or
     * returns null when there is none.
     */
    public MediaMetadataCompat getMetadata() {
        MediaMetadataCompat mediaMetadataCompat;
        MediaMetadata metadata = ((android.support.v4.media.session.f_2) this.first).a.getMetadata();
        if (metadata != null) {
            ArrayMap metadataKeys = MediaMetadataCompat.p;
            Parcel parcel = Parcel.obtain();
            metadata.writeToParcel(parcel, 0);
            // Rewinding is needed so the read starts at what was just written.
            parcel.setDataPosition(0);
            mediaMetadataCompat = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            mediaMetadataCompat.n = metadata;
        }
        else {
            mediaMetadataCompat = null;
        }
        return mediaMetadataCompat;
    }

    /**
     * first is a ThreadLocal holding a SoftReference to each thread's pool, and get() is expected
     * to return that reference. If the collector has cleared it, a new empty deque is installed,
     * so pooled objects can vanish under memory pressure but the result is never null.
     */
    public ArrayDeque stack() {
        ThreadLocal threadLocal = (S5.c_2) this.first;
        ArrayDeque pool = (ArrayDeque) ((SoftReference) threadLocal.get()).get();
        if (pool == null) {
            ArrayDeque freshPool = new ArrayDeque();
            threadLocal.set(new SoftReference(freshPool));
            return freshPool;
        }
        return pool;
    }

    public TaggedHolder() {
        this.kind = 5;
        this.first = new ConcurrentHashMap<>();
    }

    public TaggedHolder(androidx.emoji2.text.x_2 processor) {
        this.kind = 26;
        this.first = new HashMap<>();
        this.second = processor;
    }

    /**
     * Kind 24: the callback list and the manager that the dispatch methods read.
     */
    public TaggedHolder(FragmentManager fragmentManager) {
        this.kind = 24;
        this.first = new CopyOnWriteArrayList();
        this.second = fragmentManager;
    }

    /**
     * Kind 11: the thread-local pool behind stack, with second supplying objects when a pool is
     * empty.
     */
    public TaggedHolder(Supplier supplier) {
        this.kind = 11;
        this.second = supplier;
        this.first = new S5.c_2(new S5.b_2(0), 0);
    }

    public TaggedHolder(String path) {
        this.kind = 3;
        this.first = path.concat(".lck");
    }

    /**
     * Kind 2: no blocks counted and the flag clear.
     */
    public TaggedHolder(BlockOwner owner) {
        this.kind = 2;
        this.first = new AtomicInteger(0);
        this.second = new AtomicBoolean(false);
    }

    public TaggedHolder(String str, List list) {
        this.kind = 27;
        this.first = str;
        // The view blocks changes through second, but later changes to the caller's list still
        // show through it.
        this.second = Collections.unmodifiableList(list);
    }

    public TaggedHolder(Handler handler, W0.G_2 listener) {
        this.kind = 14;
        // With a listener, the handler must be non-null (getClass throws otherwise); without one
        // it is dropped, so the posting methods do nothing.
        if (listener != null) {
            handler.getClass();
        }
        else {
            handler = null;
        }
        this.first = handler;
        this.second = listener;
    }

    public TaggedHolder(Animation animation) {
        this.kind = 23;
        this.first = animation;
        this.second = null;
    }

    /**
     * The Animation constructor fills first and this one fills second, each leaving the other
     * null.
     */
    public TaggedHolder(Animator animator) {
        this.kind = 23;
        this.first = null;
        this.second = animator;
    }

    public TaggedHolder(Activity activity, MediaSessionCompat.Token token) {
        this.kind = 20;
        // A null token throws IllegalArgumentException; from Q on first gets g_2, below that f_2.
        if (token != null) {
            Collections.synchronizedSet(new HashSet());
            this.second = token;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                this.first = new android.support.v4.media.session.g_2(activity, token);
                return;
            } else {
                this.first = new android.support.v4.media.session.f_2(activity, token);
                return;
            }
        }
        throw new IllegalArgumentException("sessionToken must not be null");
    }

    public TaggedHolder(EditText editText) {
        this.kind = 15;
        this.first = editText;
        Y.i_2 watcher = new Y.i_2(editText);
        this.second = watcher;
        editText.addTextChangedListener(watcher);
        // Double-checked lazy creation of one Y.a_2 shared by every edit text. The class lookup
        // passes false, so the class is not initialized, and a failed lookup is ignored, leaving
        // Y.a_2.c as it was.
        if (Y.a_2.b == null) {
            synchronized (Y.a_2.a) {
                if (Y.a_2.b == null) {
                    Y.a_2 factory = new Y.a_2();
                    try {
                        Y.a_2.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, Y.a_2.class.getClassLoader());
                    } catch (Throwable unused) {
                    }
                    Y.a_2.b = factory;
                }
            }
        }
        // Each edit text gets the shared factory, whether or not this call created it.
        editText.setEditableFactory(Y.a_2.b);
    }

    public TaggedHolder(W0.d player) {
        this.kind = 13;
        this.second = player;
    }

    public TaggedHolder(O0.b_2 loader) {
        this.kind = 16;
        this.first = loader;
        // Kind 16: the flag starts clear, so createExtractor tries the loader at least once.
        this.second = new AtomicBoolean(false);
    }
}
