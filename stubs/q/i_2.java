// Stand-in for the collection library's SimpleArrayMap: a plain key-value map.
package q;

import java.util.HashMap;

public class i_2<K, V> extends HashMap<K, V> {
}
