/*
 * Static helpers for data-hub partitions: choosing a tombstone policy per entry type, creating a
 * directory, and opening an EntryFile that is reset to empty if its first open fails.
 */
package app.datahub;

import java.io.File;
import java.io.IOException;

import app.core3.ComponentHolder;
import app.entry.EntryFile;
import app.log.HeaderSplitter;
import app.logger.Logger2;
import logging2.Logger3;
import app.airship2.AppUtils;
import app.textmenu2.Utils;

public final class PartitionSupport implements PartitionHub {
    public static final TombstonePartitionPolicy defaultPolicy;

    static {
        defaultPolicy = new TombstonePartitionPolicy(200, 4);
    }

    public static final TombstonePartitionPolicy policyFor(DataHubConfig dataHubConfig, Logger2 logger2, String type) {
        // A type missing from perTypeTombstonePolicies, or mapped to null, gets defaultPolicy (200
        // entries over 4 batches, 50 per batch) and a log line naming the type.
        TombstonePartitionPolicy tombstonePolicy = (TombstonePartitionPolicy) dataHubConfig.perTypeTombstonePolicies.get(type);
        if (tombstonePolicy == null) {
            tombstonePolicy = defaultPolicy;
            HeaderSplitter.logMessage(logger2, "LCQ-Core", "hub", "No tombstone policy for type '" + type + "'; falling back to defensive default " + tombstonePolicy);
        }
        return tombstonePolicy;
    }

    public static final File ensureDirectory(File parentDirectory, String name) {
        File directory = new File(parentDirectory, name);
        // The mkdirs result is not checked, so the File is returned whether or not a directory was
        // created.
        directory.mkdirs();
        return directory;
    }

    public static EntryFile openPartition(File file, String name, Logger3 logger3, ComponentHolder componentHolder) throws IOException {
        try {
            return new EntryFile(file);
        }
        catch (IOException exception) {
            HeaderSplitter.logError(logger3, "LCQ-Core", "hub", Utils.concat3("Quarantined streaming partition ", name, " at construction; resetting to empty"), exception);
            AppUtils.logError(componentHolder, exception, "hub", "partition-quarantined", 0);
            file.delete();
            return new EntryFile(file);
        }
    }
}
