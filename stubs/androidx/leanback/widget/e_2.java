// Stand-in for leanback's Grid.Provider interface (no member is called through it here).
package androidx.leanback.widget;

public interface e_2 {
}
