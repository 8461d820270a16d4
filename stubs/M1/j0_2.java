// Stand-in for the collection library's LruCache, holding saved view states by key.
package M1;

import java.util.HashMap;

public class j0_2 extends HashMap<String, Object> {

    /** The value kept for the key, or null. */
    public Object l(String key) {
        return get(key);
    }
}
