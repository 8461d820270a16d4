// Stand-in for the Room holder that keeps the database once it has been opened.
package N1;

public class y_2 {

    /** The opened database. */
    public W1.a_2 g;
}
