package collection;

import java.util.HashMap;

/**
 * A plain key-to-value map for small caches kept by an owner, such as one wrapper per menu.
 */
public class SimpleMap extends HashMap<Object, Object> {
}
