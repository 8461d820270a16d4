// Stand-in for emoji2's TypefaceEmojiRasterizer; c holds its cache flags.
package androidx.emoji2.text;

public class t_2 {
    public int c;
}
