// Stand-in for the lifecycle library's Observer: told each new value.
package androidx.lifecycle;

public interface z_2 {
    void p(Object value);
}
