/*
 * Exercises JsCallTask in its separate roles. It resolves a named script function into a
 * ScriptRuntime, builds track entries, forwards events to a listener or visitor, and starts video
 * playback from a push. Script objects are proxies answering getJSFunction from a map and call
 * from a lambda, so resolve can be traced without an engine. Resolve covers a function that is
 * missing, one that returns a plain value, and one that returns a then-able object, which
 * completes only when its then callback fires. The last test follows the Intent from HomeActivity
 * into VideoActivity and reads the text shown there.
 */
package app.tv.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import app.bridge.ScriptCallback;
import app.helper.AppHelper;
import collect.FrozenList;
import com.fongmi.android.tv.ui.activity.HomeActivity;
import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.fongmi.quickjs.crawler.Spider;
import com.whl.quickjs.wrapper.JSCallFunction;
import com.whl.quickjs.wrapper.JSFunction;
import common.TrackSet;
import data.GroupData;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import runtime.ScriptRuntime;
import source.EventData;
import source.SourceId;
import source.SourceListener;
import track.TrackConfig;
import track.TrackEntry;

@RunWith(RobolectricTestRunner.class)
public class JsCallTaskTest {
    /**
     * Stand-in for a QuickJS engine object (the jar has no native engine here): getJSFunction
     * answers from functions, call runs body, release does nothing.
     */
    private static JSFunction script(Map<String, JSFunction> functions, Function<Object[], Object> body) {
        Class<?>[] types = {JSFunction.class};
        // call hands its first argument, the varargs array, to body. A null functions map only
        // fails if getJSFunction is actually asked of that object.
        return (JSFunction) Proxy.newProxyInstance(JSFunction.class.getClassLoader(), types, (proxy, method, args) ->
                method.getName().equals("getJSFunction") ? functions.get(args[0])
                        : method.getName().equals("call") ? body.apply((Object[]) args[0]) : null);
    }

    @Test
    public void scriptCallbackCompletesTheRuntimeWithNull() throws Exception {
        // The helper pairs a ScriptCallback in secondary with the ScriptRuntime in primary that
        // the callback completes.
        AppHelper empty = new AppHelper(16);
        ((ScriptCallback) empty.secondary).call((Object) null);
        assertSame(ScriptRuntime.NULL_VALUE, ((ScriptRuntime) empty.primary).value);
        assertNull(((ScriptRuntime) empty.primary).get());
    }

    @Test
    public void resolveCompletesMissingPlainAndPromiseResults() throws Exception {
        Map<String, JSFunction> functions = new HashMap<>();
        JSCallFunction[] thenCallback = new JSCallFunction[1];
        // The then function stores whatever callback it receives so the test can settle the
        // promise later.
        JSFunction promise = script(new HashMap<>(), args -> thenCallback[0] = (JSCallFunction) args[0]);
        functions.put("then", promise);
        functions.put("homeContent", script(null, args -> "home:" + args[0]));
        // detailContent returns an object whose getJSFunction looks in this same map and so finds
        // then, which makes its result promise-like.
        functions.put("detailContent", script(null, args -> script(functions, null)));
        Spider spider = new Spider(script(functions, null));
        // The spider's map has no searchContent entry, so the lookup yields null and resolve
        // completes with NULL_VALUE, whose get is null.
        ScriptRuntime missing = new JsCallTask(spider, "searchContent", new Object[0]).resolve();
        assertSame(ScriptRuntime.NULL_VALUE, missing.value);
        assertNull(missing.get());
        // The argument array reaches the function unchanged, so true becomes "home:true".
        assertEquals("home:true", new JsCallTask(spider, "homeContent", new Object[] {true}).resolve().get());
        // An object without "then" is the value itself.
        JSFunction plain = script(new HashMap<>(), null);
        functions.put("categoryContent", script(null, args -> plain));
        assertSame(plain, new JsCallTask(spider, "categoryContent", new Object[0]).resolve().value);
        // No value is set until the stored then callback runs; calling it with the JSON string
        // makes get return that string.
        ScriptRuntime pending = new JsCallTask(spider, "detailContent", new Object[0]).resolve();
        assertNull(pending.value);
        thenCallback[0].call("{\"list\":[]}");
        assertEquals("{\"list\":[]}", pending.get());
    }

    @Test
    public void buildsTracksPassesEventsAndOpensThePushAgent() {
        TrackConfig config = new TrackConfig();
        TrackSet tracks = new TrackSet(2);
        // One entry is built per element of {4, 3}. The second entry has index 1 and track group
        // 3, plus the config, name and label given to the constructor.
        FrozenList built = new JsCallTask(config, "zh", "sub").buildTracks(1, tracks, new int[] {4, 3});
        assertEquals(2, built.size());
        TrackEntry second = (TrackEntry) built.get(1);
        assertEquals(Arrays.asList(1, tracks, 1, config, 3, "zh", "sub"), Arrays.asList(second.maxSourceCount,
                second.tracks, second.index, second.config, second.trackGroup, second.name, second.label));
        List<List<Object>> calls = new ArrayList<>();
        SourceId source = new SourceId();
        GroupData group = new GroupData();
        Target target = new Target();
        IOException error = new IOException("gone");
        // Only the entry's index 5, the source and the group reach onGroupEvent; the task's
        // separate source argument is not among them.
        new JsCallTask(new SourceEntry(5, source), source, group).accept(DispatchTasksTest.recorder(SourceListener.class, calls));
        // The EventData and the boolean are not passed on, so onError receives only target, group
        // and error.
        new JsCallTask(target, new EventData(), group, error, true).invoke(DispatchTasksTest.recorder(Visitor.class, calls));
        assertEquals(Arrays.asList(Arrays.asList("onGroupEvent", 5, source, group),
                Arrays.asList("onError", target, group, error)), calls);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        new JsCallTask(home, "/sdcard/Download/clip.mp4", "Clip").openPushAgent(true);
        Intent started = shadowOf(home).getNextStartedActivity();
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, started).setup().get();
        TextView shown = (TextView) ((ViewGroup) video.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("push_agent\nfile:///sdcard/Download/clip.mp4\nClip", shown.getText().toString());
    }
}
