// Stand-in for the media Loader's release callback interface (no member is called here).
package U0;

public interface h {
}
