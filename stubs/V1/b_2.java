// Stand-in for the SQLite driver interface: opens a connection to a database file.
package V1;

public interface b_2 {
    a_2 h(String fileName);
}
