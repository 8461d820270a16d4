// Stand-in for leanback's Grid, here only its Provider interface (no member is called through it).
package androidx.leanback.widget;

public abstract class Grid {

    public interface Provider {
    }
}
