/*
 * Hands out its file only once: the first takeFile call returns it and sets consumed, and every
 * later call returns null.
 */
package app.storage2;

import java.io.File;

public final class OneShotFile extends FileHolder {

    public boolean consumed;

    public OneShotFile(File file) {
        super(file);
    }

    @Override
    public final File takeFile() {
        if (consumed) return null;
        consumed = true;
        return file;
    }
}
