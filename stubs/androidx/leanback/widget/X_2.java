// Stand-in for a leanback widget helper that is made for an owner and plays one of its roles by number.
package androidx.leanback.widget;

public final class X_2 {

    public final Object target;
    public final int type;

    public X_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }
}
