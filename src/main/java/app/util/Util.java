package app.util;

/**
 * Small helpers shared by the player code.
 */
public final class Util {

    /**
     * Index of the last element of the ascending array that is below value (or equal to it, when
     * inclusive). With none such the result is -1, or 0 when stayInBounds. Equal elements are
     * passed over together, so among equal start indices the last one is taken.
     */
    public static int binarySearchFloor(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        int found = -1;
        while (low <= high) {
            // >>> 1 keeps the midpoint correct even when low + high overflows.
            int middle = (low + high) >>> 1;
            if (array[middle] < value || (inclusive && array[middle] == value)) {
                found = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        // E.g. {1,3,3,5} and value 3 give 2 inclusive and 0 exclusive; value 0 gives -1, or 0 when
        // stayInBounds.
        return stayInBounds ? Math.max(0, found) : found;
    }

    /** value, raised to min or lowered to max when outside them. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
