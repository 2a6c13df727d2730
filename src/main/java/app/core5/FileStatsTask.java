/*
 * Observer task that, when run, lists the contents of one File through CommonUtils.listFilesSafe
 * and returns that listing.
 */
package app.core5;

import app.apm.CommonUtils;

import app.reporting.Observer;

import java.io.File;

public final class FileStatsTask implements Observer {
    public final int kind;
    public final File file;

    public FileStatsTask(File file, int i) {
        this.kind = i;
        this.file = file;
    }

    @Override // app.reporting.Observer
    public final Object run() {
        // Both branches make the same call, so the returned listing is identical for every kind.
        switch (this.kind) {
            case 0:
                return CommonUtils.listFilesSafe(this.file);
            default:
                return CommonUtils.listFilesSafe(this.file);
        }
    }
}
