// Stand-in for the media Loader's Loadable: one unit of loading work.
package U0;

public interface j_2 {
}
