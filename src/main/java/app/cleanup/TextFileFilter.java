/*
 * Accepts file names by prefix, with three rules chosen by mode.
 */
package app.cleanup;

import java.io.File;
import java.io.FilenameFilter;

public final class TextFileFilter implements FilenameFilter {

    // Used to filter file names based on a prefix and extension.
    
    public final int mode;
    public final String prefix;

    public TextFileFilter(String prefix, int mode) {
        this.mode = mode;
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(File dir, String name) {
        // For prefix "log": mode 0 accepts "files:log1.txt" but not "log1.txt"; mode 1 accepts
        // "log1.bin"; any other mode accepts "log1.txt" but not "log1.bin".
        switch(mode) {
            case 0:
                return (name.startsWith("files:" + prefix)) && (name.endsWith(".txt"));
            case 1:
                return name.startsWith(prefix);
            default:
                return (name.startsWith(prefix)) && (name.endsWith(".txt"));
        }
    }
}
