// Stand-in for emoji2's EmojiProcessCallback: told of each emoji found, then asked for the result.
package androidx.emoji2.text;

public interface m_2 {
    Object a();

    boolean b(CharSequence text, int start, int end, t_2 rasterizer);
}
