// Stand-in for a Room invalidation observer: the party told when the tables it watches change.
package N1;

public class m_2 {
}
