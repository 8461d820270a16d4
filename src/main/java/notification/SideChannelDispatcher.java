package notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;

/**
 * Collects side-channel notifications on the main thread, in the order they were posted, for the
 * listeners that read them. Message 0 carries one SideChannelTask.
 */
public final class SideChannelDispatcher implements Handler.Callback {

    public final Handler handler;
    public final ArrayDeque<SideChannelTask> queue = new ArrayDeque<>();

    public SideChannelDispatcher(Context context) {
        // Bound to the main looper, so handleMessage and the queue run on the main thread,
        // whichever thread posts.
        this.handler = new Handler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false lets the Handler pass other codes to its own handleMessage.
        if (message.what != 0) {
            return false;
        }
        queue.add((SideChannelTask) message.obj);
        return true;
    }
}
