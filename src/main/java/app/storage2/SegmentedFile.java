/*
 * Passes a file, an embedded file and an entry name unchanged to its superclass constructor.
 */
package app.storage2;

import io.ktor.utils.io.o0_2;

import java.io.File;

public final class SegmentedFile extends o0_2 {

    public SegmentedFile(File file, File embedded, String entry) {
        super(file, embedded, entry);
    }
}
