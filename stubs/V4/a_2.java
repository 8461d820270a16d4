// Stand-in for the Kotlin coroutines' NULL symbol: marks a state that holds no value.
package V4;

public final class a_2 {
    public static final Object b = new Object();
}
