package app.core;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files for listings; kind 21 sorts by name, case ignored, so "b" comes before "C".
 */
public final class FileComparator implements Comparator<File> {

    /**
     * kind isn't kept; every instance compares by name, case ignored.
     */
    public FileComparator(int kind) {
    }

    @Override
    public int compare(File first, File second) {
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
