// Stand-in for the media player's extension loader: finds an optional extractor class by name.
package O0;

import java.lang.reflect.Constructor;

public class b_2 {
    public final String className;
    public final Class<?>[] parameterTypes;

    public b_2(String className, Class<?>... parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    /** The extractor's constructor; ClassNotFoundException when the extension is not bundled. */
    public Constructor<?> c() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(className).asSubclass(Y0.n_2.class).getConstructor(parameterTypes);
    }
}
