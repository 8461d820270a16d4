/*
 * Packs an owner and two values whose types depend on the constructor, and serves several roles
 * from them. It calls a named function on a QuickJS spider and returns a ScriptRuntime result,
 * sends a group event to a SourceListener, builds a frozen list of track entries, starts
 * VideoActivity from a HomeActivity, and reports an error to a visitor. Each role casts the fields
 * to its own types, so a task must only be used in the role that matches how it was built.
 */
package app.tv.dispatch;

import app.helper.AppHelper;

import callback.ResultCallback;

import collect.FrozenList;
import collect.ListBuilder;
import collect.Lists;

import com.fongmi.android.tv.ui.activity.HomeActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.quickjs.crawler.Spider;
import com.whl.quickjs.wrapper.JSFunction;
import com.whl.quickjs.wrapper.JSObject;

import common.TrackSet;

import data.GroupData;

import future.AtomicHelper;
import runtime.ScriptRuntime;

import java.io.IOException;
import java.io.Serializable;

import app.bridge.ScriptCallback;

import source.EventData;
import source.SourceId;
import source.SourceListener;

import track.TrackConfig;
import track.TrackEntry;
import track.TrackFactory;

/**
 * Task shared by several callers; what owner, name and args hold depends on the constructor used.
 */
public final class JsCallTask implements util.Action, util.Sink, TrackFactory, ResultCallback {
    public final Object owner;

    public final Object name;

    public final Object args;

    public JsCallTask(Object spider, String method, Serializable argsVal) {
        owner = spider;
        name = method;
        args = argsVal;
    }

    public JsCallTask(Target target, EventData eventData, GroupData group, IOException error, boolean flag) {
        owner = target;
        name = group;
        args = error;
    }

    public JsCallTask(SourceEntry entry, SourceId source, GroupData group) {
        owner = entry;
        args = source;
        name = group;
    }

    // Calls the named spider function and completes the result with its value
    public ScriptRuntime resolve() {
        JSObject jsSpider = ((Spider) owner).jsObject;
        // The helper's primary field supplies the ScriptRuntime returned to the caller, and its
        // secondary field supplies the ScriptCallback handed to a promise's then.
        AppHelper bridge = new AppHelper(16);
        JSFunction jsFunction = jsSpider.getJSFunction((String) name);
        ScriptRuntime result = (ScriptRuntime) bridge.primary;
        // A missing function is not treated as an error: the result completes at once with the
        // NULL_VALUE sentinel.
        if (jsFunction == null) {
            AtomicHelper.compareAndSwap(ScriptRuntime.UNSAFE, result, ScriptRuntime.VALUE_OFFSET, ScriptRuntime.NULL_VALUE);
            result.complete();
        } else {
            // args must be the Object[] passed as the Serializable argument of the first
            // constructor.
            Object data = jsFunction.call((Object[]) args);
            // A JSObject result with "then" completes through it; one without is the value itself.
            if (data instanceof JSObject) {
                // A promise-like result completes through its "then" callback
                JSFunction then = ((JSObject) data).getJSFunction("then");
                // Here completion is left to the callback, so the result may still be pending when
                // resolve returns.
                if (then != null) then.call((ScriptCallback) bridge.secondary);
                else {
                    AtomicHelper.compareAndSwap(ScriptRuntime.UNSAFE, result, ScriptRuntime.VALUE_OFFSET, data);
                    result.complete();
                }
                // then is released only after it has been called.
                if (then != null) then.release();
            } else {
                // A null return from JavaScript is stored as NULL_VALUE, the same sentinel used
                // when the function is missing.
                Object value = data == null ? ScriptRuntime.NULL_VALUE : data;
                AtomicHelper.compareAndSwap(ScriptRuntime.UNSAFE, result, ScriptRuntime.VALUE_OFFSET, value);
                result.complete();
            }
            jsFunction.release();
        }
        return result;
    }

    @Override
    public void accept(Object obj) {
        SourceEntry entry = (SourceEntry) owner;
        ((SourceListener) obj).onGroupEvent(entry.index, (SourceId) args, (GroupData) name);
    }

    @Override
    public FrozenList buildTracks(int maxSourceCount, TrackSet tracks, int[] trackGroups) {
        ListBuilder tracksBuilder = Lists.builder();
        // Each track index i is paired with trackGroups[i], so trackGroups needs at least
        // tracks.length elements or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < tracks.length; i++) {
            tracksBuilder.add(new TrackEntry(maxSourceCount, tracks, i, (TrackConfig) owner, trackGroups[i], (String) name, (String) args));
        }
        return tracksBuilder.build();
    }

    @Override
    public void openPushAgent(boolean isCurrent) {
        String url = "file://" + (String) name;
        VideoActivity.start((HomeActivity) owner, "push_agent", url,
                (String) args, null, null);
    }

    @Override
    public void invoke(Object obj) {
        ((Visitor) obj).onError((Target) owner, (GroupData) name, (IOException) args);
    }
}
