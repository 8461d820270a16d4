package app.source;

/**
 * The order in which items 0 .. n-1 play when shuffle is on. shuffled lists the items by
 * position; indexInShuffled is its inverse, giving each item's position.
 */
public final class ShuffleOrder {

    public final int[] shuffled;
    public final int[] indexInShuffled;

    /** shuffled must hold each of 0 .. shuffled.length-1 once. */
    public ShuffleOrder(int[] shuffled) {
        this.shuffled = shuffled;
        this.indexInShuffled = new int[shuffled.length];
        for (int position = 0; position < shuffled.length; position++) {
            // E.g. shuffled {2,0,1} gives indexInShuffled {1,2,0}. A value outside 0..length-1
            // throws ArrayIndexOutOfBoundsException here.
            indexInShuffled[shuffled[position]] = position;
        }
    }

    /** The item after index in shuffled order, or -1 after the last. */
    public int getNextIndex(int index) {
        // index must lie in 0..n-1. With {2,0,1}, the item after 0 is 1, and after 1 is -1.
        int position = indexInShuffled[index] + 1;
        return position < shuffled.length ? shuffled[position] : -1;
    }

    /** The item before index in shuffled order, or -1 before the first. */
    public int getPreviousIndex(int index) {
        int position = indexInShuffled[index] - 1;
        return position >= 0 ? shuffled[position] : -1;
    }

    /** -1 when there are no items. */
    public int getFirstIndex() {
        return shuffled.length > 0 ? shuffled[0] : -1;
    }

    /** -1 when there are no items. */
    public int getLastIndex() {
        return shuffled.length > 0 ? shuffled[shuffled.length - 1] : -1;
    }
}
