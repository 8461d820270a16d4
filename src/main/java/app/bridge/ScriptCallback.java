/*
 * Receives a callback from the QuickJS engine and stores its first argument into the host's
 * ScriptRuntime with Unsafe at VALUE_OFFSET, then calls complete(). The write comes first, so the
 * value is already in place when completion is signalled.
 */
package app.bridge;

import com.whl.quickjs.wrapper.JSCallFunction;

import app.helper.AppHelper;

import runtime.ScriptRuntime;
import runtime.UnsafeHelper;

import sun.misc.Unsafe;

/**
 * QuickJS -> Android 的单函数回调桥。
 * <p>
 * 把 JS 传入的第一个参数（为 null 时改用占位值）写入宿主的 {@link ScriptRuntime}，随后通知其完成。
 */
public final class ScriptCallback implements JSCallFunction {

    public final AppHelper host;

    public ScriptCallback(AppHelper host) {
        this.host = host;
    }

    @Override
    public final Object call(Object... args) {
        ScriptRuntime runtime = (ScriptRuntime) host.primary;
        // Any call with no arguments fails here with an ArrayIndexOutOfBoundsException.
        Object value = args[0];
        Unsafe unsafe = ScriptRuntime.UNSAFE;
        UnsafeHelper.setField(unsafe, runtime, ScriptRuntime.VALUE_OFFSET,
                value == null ? ScriptRuntime.NULL_VALUE : value);
        runtime.complete();
        return null;
    }
}
