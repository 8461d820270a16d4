// Stand-in for a queued item; c links to the next one.
package N5;

public class h {
    public h c;
}
