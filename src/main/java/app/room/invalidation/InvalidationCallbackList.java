package app.room.invalidation;

import N1.d;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class InvalidationCallbackList extends RemoteCallbackList {
    public final MultiInstanceInvalidationService service;

    public InvalidationCallbackList(MultiInstanceInvalidationService service) {
        this.service = service;
    }

    @Override
    public final void onCallbackDied(IInterface callback, Object cookie) {
        J4.h.f((d) callback, "callback");
        J4.h.f(cookie, "cookie");
        MultiInstanceInvalidationService owner = this.service;
        owner.n.remove((Integer) cookie);
    }
}
