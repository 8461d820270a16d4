// Stand-in for the SQLite driver's connection interface.
package V1;

public interface a_2 {
}
