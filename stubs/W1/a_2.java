// Stand-in for the SQLite database handle of Room's support layer.
package W1;

public class a_2 {
}
