package runtime;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import sun.misc.Unsafe;

/**
 * The result of a script call that may finish later, for example when a promise resolves. The
 * value is stored first, through UNSAFE at VALUE_OFFSET, with NULL_VALUE standing for a null
 * result (an unset field is null); complete() then releases whoever waits in get().
 */
public class ScriptRuntime {

    public static final Unsafe UNSAFE;
    public static final long VALUE_OFFSET;
    public static final Object NULL_VALUE = new Object();

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
            // The field is found by its name "value", so renaming it breaks this lookup.
            VALUE_OFFSET = UNSAFE.objectFieldOffset(ScriptRuntime.class.getDeclaredField("value"));
        } catch (ReflectiveOperationException e) {
            // After this the class cannot load, and every later use throws NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * volatile, so get sees the value stored before complete.
     */
    public volatile Object value;
    private final CountDownLatch done = new CountDownLatch(1);

    public void complete() {
        done.countDown();
    }

    /**
     * Waits for complete() and returns the value, null for NULL_VALUE.
     */
    public Object get() throws InterruptedException {
        // The latch counts down once; every get after complete returns at once.
        done.await();
        // A value not yet stored reads as null, the same as a null result.
        Object result = value;
        return result == NULL_VALUE ? null : result;
    }
}
