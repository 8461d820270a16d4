package app.view;

import app.widget.ContentView;

/**
 * Delivers content to views.
 */
public final class ContentReceivers {

    /**
     * Hands payload to the view's receiver and returns what it did not take, or null when it
     * took it all.
     */
    public static ContentInfo performReceiveContent(ContentView view, ContentInfo payload) {
        // Whatever the view returns is passed back unchanged.
        return view.onReceiveContent(payload);
    }
}
