package notification;

import android.app.Notification;

/**
 * A notification waiting to be handed to the side-channel listeners, with the package it is
 * posted for.
 */
public final class SideChannelTask {

    public final String packageName;
    public final Notification notification;

    /**
     * Both fields are set once; the notification is held as given.
     */
    public SideChannelTask(String packageName, Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
    }
}
