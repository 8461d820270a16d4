package notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Posts the app's notifications. Notifications marked for the side channel go through one
 * dispatcher shared by all senders, made on first use under sideChannelLock.
 */
public final class NotificationSender {

    public static final Object sideChannelLock = new Object();
    /**
     * Null until first side-channel use; static, so every sender shares one.
     */
    public static SideChannelDispatcher sideChannel;

    public final NotificationManager manager;

    public NotificationSender(Context context) {
        // The system service is looked up once per sender.
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
