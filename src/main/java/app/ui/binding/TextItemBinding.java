/*
 * Binds a layout whose root is a single text view, stored as both textView and titleView. The
 * static inflate method builds it from a layout resource without attaching it to a parent, and
 * getRoot returns that text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {

    public final TextView textView;
    public final TextView titleView;
    public final int kind;

    public TextItemBinding(TextView textView, TextView titleView, int kind) {
        this.kind = kind;
        this.textView = textView;
        this.titleView = titleView;
    }

    /**
     * The parent only supplies layout parameters because attachToRoot is false, so the caller must
     * add the returned view itself.
     */
    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View rootView;
        TextView textView;
        rootView = inflater.inflate(2131623985, parent, false);
        if (rootView != null) {
            // The layout's root is the text view itself
            textView = (TextView) rootView;
            // Uses kind 4; getRoot returns textView for every kind, so this value does not change
            // the root.
            return new TextItemBinding(textView, textView, 4);
        }
        // Reached only when the inflater returns null; the message names the missing view.
        throw new NullPointerException("rootView");
    }

    @Override
    public final View getRoot() {
        // Every listed case and the default return textView, so titleView is never returned as
        // root.
        switch (this.kind) {
            case 0:
                return this.textView;
            case 1:
                return this.textView;
            case 2:
                return this.textView;
            case 3:
                return this.textView;
            case 4:
                return this.textView;
            case 5:
                return this.textView;
            case 6:
                return this.textView;
            case 7:
                return this.textView;
            case 8:
                return this.textView;
            case 9:
                return this.textView;
            case 10:
                return this.textView;
            case 11:
                return this.textView;
            case 12:
                return this.textView;
            default:
                return this.textView;
        }
    }
}
