// Stand-in for a generated holder that keeps three values for the role its kind names (kind 16: content URI, description, link URI).
package android.support.v4.media.session;

import android.content.ClipDescription;
import android.net.Uri;

import app.inputmethod.ContentInfoImpl;

public class q_2 implements ContentInfoImpl {
    public final Object a;
    public final Object b;
    public final Object c;

    public q_2(int kind, Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    /** Kind 16, the content the keyboard commits below API 25: its URI. */
    @Override
    public Uri getContentUri() {
        return (Uri) a;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) b;
    }

    @Override
    public Uri getLinkUri() {
        return (Uri) c;
    }

    /** Below API 25 there is no platform InputContentInfo. */
    @Override
    public Object getInputContentInfo() {
        return null;
    }

    /** Below API 25 the keyboard grants access itself, so there is nothing to ask for. */
    @Override
    public void requestPermission() {
    }
}
