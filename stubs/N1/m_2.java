// Stand-in for the class the code names N1.m_2 in two uses: the observer an ObserverInfo keeps for its tables, and the emoji EditText helper of DelegatingAdapter kind 18. Neither use calls it; it holds nothing.
package N1;

public class m_2 {
    /** The emoji EditText-helper role (DelegatingAdapter kind 18). */
    public m_2(android.widget.EditText editText) {
    }
}
