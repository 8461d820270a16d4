// Stand-in for Room's multi-instance invalidation client: its name, callback, the service it is bound to and the id it got.
package N1;

public class o_2 {

    /** The id the service gave this client on registration. */
    public int a;

    /** The client's name (a String). */
    public Object b;

    /** The service while connected, null otherwise. */
    public f_2 g;

    /** The callback the client registers (an l_2). */
    public Object j;
}
