package styles;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Styled attributes read from a theme or a view's XML.
 */
public final class AttrHolder {

    public final TypedArray typedArray;

    public AttrHolder(TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    /**
     * The index is a position in the styleable the array was obtained with, not a resource id.
     */
    public ColorStateList getColorStateList(int index) {
        return typedArray.getColorStateList(index);
    }
}
