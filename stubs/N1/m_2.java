// Stand-in for a Room invalidation observer: the party told when the tables it watches change.
package N1;

public class m_2 {
    /** The edit text when made as its helper (the emoji EditText-helper role, DelegatingAdapter kind 18); else null. */
    public final android.widget.EditText editText;

    public m_2() {
        this(null);
    }

    public m_2(android.widget.EditText editText) {
        this.editText = editText;
    }
}
