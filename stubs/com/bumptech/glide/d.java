// Stand-in for an R8-merged helper class in Glide's package (a bit-permutation step, a drawable lookup).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class d {

    /**
     * Swaps the bits selected by mask with the bits shift places above them.
     */
    public static long c(long x, int shift, long mask) {
        long t = (x ^ (x >>> shift)) & mask;
        return x ^ t ^ (t << shift);
    }

    /**
     * The drawable of a resource, styled by the context's theme.
     */
    public static Drawable x(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
