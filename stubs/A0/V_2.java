// Stand-in for the HTML parser's SerializationException: an output failure carried unchecked.
package A0;

public class V_2 extends RuntimeException {
    public V_2(Throwable cause) {
        super(cause);
    }
}
