// Stand-in for material's RelativePadding: a view's original start, end and bottom padding.
package O3;

public class n_2 {
    public final int a;
    public final int b;
    public final int c;

    public n_2(int a, int b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
