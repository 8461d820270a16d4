// Stand-in for emoji2's span factory.
package N;

public interface v_2 {
}
