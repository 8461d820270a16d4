// Stand-in for the stored callback run after a frame-timing reset.
package B5;

public interface f_2 {
    void run();
}
