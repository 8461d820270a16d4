package storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * An output stream to a file that forces its bytes to the disk before closing, so a file that is
 * closed is complete even if the device loses power right after.
 */
public class SyncedFileStream extends FileOutputStream {

    public SyncedFileStream(File file) throws FileNotFoundException {
        super(file);
    }

    @Override
    public void close() throws IOException {
        // The sync runs first, while the descriptor is still open; finally closes the file even
        // when the sync throws.
        try {
            getFD().sync();
        } finally {
            super.close();
        }
    }
}
