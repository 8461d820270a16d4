// Stand-in for emoji2's TypefaceEmojiSpan, which draws one emoji.
package androidx.emoji2.text;

public class u_2 {
    public u_2(t_2 rasterizer) {
    }
}
