package task;

import java.io.File;

import app.support.AppUtils;
import request.Request;

/**
 * Work that WebHelper hands to another thread, chosen by kind: 18 writes the bytes in second to
 * the file in first; 19 executes the request in second, first being the WebHelper that
 * dispatched it.
 */
public final class DispatchRunnable implements Runnable {

    public final Object first;

    public final Object second;

    public final int kind;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 18 writes a file; any other kind, not only 19, is taken as a request to
        // execute.
        switch (kind) {
            case 18:
                // The casts throw ClassCastException if first and second do not match the kind.
                AppUtils.writeBytesToFile((File) first, (byte[]) second);
                return;
            default:
                ((Request) second).execute();
                return;
        }
    }
}
