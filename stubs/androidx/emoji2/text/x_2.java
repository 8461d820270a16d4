// Stand-in for emoji2's EmojiProcessor.
package androidx.emoji2.text;

public class x_2 {
}
