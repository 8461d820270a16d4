// Stand-in for a Room invalidation observer: the party told when the tables it watches change.
package N1;

public class m_2 {
    /** The emoji EditText-helper role (DelegatingAdapter kind 18). */
    public m_2(android.widget.EditText editText) {
    }
}
