// Stand-in for the collection library's ArrayMap (a SimpleArrayMap that is also a java.util.Map).
package q;

public class e_2<K, V> extends i_2<K, V> {
}
