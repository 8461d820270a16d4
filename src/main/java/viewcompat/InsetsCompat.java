package viewcompat;

import android.view.WindowInsets;

/**
 * Window insets as the app's views pass them around; impl is the platform's insets, and the
 * sides are those of the system window (bars and cutouts the content should avoid).
 */
public final class InsetsCompat {

    public final WindowInsets impl;

    public InsetsCompat(WindowInsets impl) {
        this.impl = impl;
    }

    /**
     * Each side is in pixels and covers the system window insets only.
     */
    public int getLeft() {
        return impl.getSystemWindowInsetLeft();
    }

    public int getTop() {
        return impl.getSystemWindowInsetTop();
    }

    public int getRight() {
        return impl.getSystemWindowInsetRight();
    }

    public int getBottom() {
        return impl.getSystemWindowInsetBottom();
    }

    /**
     * A copy with the system window sides replaced.
     */
    public InsetsCompat replace(int left, int top, int right, int bottom) {
        // The platform returns new insets; this object and impl stay unchanged, so the old one can
        // still be used.
        return new InsetsCompat(impl.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
