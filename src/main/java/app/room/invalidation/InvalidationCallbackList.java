/*
 * Tracks remote invalidation callbacks for the service and, when a callback's process dies,
 * removes that callback's entry from the service's `n` map.
 */
package app.room.invalidation;

import N1.d;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        Intrinsics.checkNotNullParameter((d) callback, "callback");
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        // The cookie given at registration is the Integer key of the service's `n` entry.
        this.service.n.remove((Integer) cookie);
    }
}
