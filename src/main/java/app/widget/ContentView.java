package app.widget;

import app.view.ContentInfo;

/**
 * A view that takes content (images, files) pasted, dropped or committed by the keyboard.
 */
public interface ContentView {

    /** Takes what it can of payload; returns the rest, or null when it took it all. */
    ContentInfo onReceiveContent(ContentInfo payload);
}
