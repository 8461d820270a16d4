// Stand-in for the core library's node provider for API 26 and up; it forwards the same calls.
package O;

import app.room.invalidation.DelegatingAdapter;

/**
 * Extra-data requests are not forwarded, unlike the API 26 compat provider.
 */
public class m_2 extends l_2 {

    public m_2(DelegatingAdapter compat) {
        super(compat);
    }
}
