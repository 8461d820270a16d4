// Stand-in for the media library's playback exception: an error with its cause and an error code.
package m0;

public class h0_2 extends Exception {
    public final int code;

    public h0_2(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
    }

    /** The exception itself when it already is one, else one wrapping it. */
    public static h0_2 a(Exception exception) {
        return exception instanceof h0_2 ? (h0_2) exception : new h0_2(exception.getMessage(), exception, 0);
    }
}
