// Stand-in for the Kotlin string-template helper that joins three parts.
package A0;

public final class i_2 {

    public static String v(String first, String second, String third) {
        return first + second + third;
    }
}
