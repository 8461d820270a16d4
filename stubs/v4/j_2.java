// Stand-in for Kotlin's Unit: the one value a function returns when it has nothing to return.
package v4;

public final class j_2 {

    public static final j_2 a = new j_2();

    private j_2() {
    }
}
