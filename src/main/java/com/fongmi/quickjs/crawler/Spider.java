package com.fongmi.quickjs.crawler;

import com.whl.quickjs.wrapper.JSObject;

/**
 * A site crawler written in JavaScript; jsObject is the script's spider object, whose functions
 * are called by name.
 */
public class Spider {

    public final JSObject jsObject;

    public Spider(JSObject jsObject) {
        // All calls into the script go through this one reference.
        this.jsObject = jsObject;
    }
}
