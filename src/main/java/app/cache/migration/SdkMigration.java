/*
 * Implements four SDK and preference migration steps in one class, choosing the branch from the
 * kind passed to the constructor (0, 1, 2 or any other value). needsMigration decides from the
 * last recorded migration version, SharedPreferences values and the stored SDK version. observe
 * returns the work for the kind. migrate records the current version in Settings for kind 2 and
 * for any kind other than 0 and 1. Kinds 0 and 1 test the same last_contacted_at value in opposite
 * ways, so at a given moment at most one of them reports work.
 */
package app.cache.migration;

import app.database3.DatabaseSchema;
import app.dispatch2.ActionHandler;
import app.dispatch2.TaskDispatcher2;
import app.holder.TaggedHolder;
import app.ui.helpers.ViewHelpers;

import anr.ConfigHolder;
import settings.Settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.uber.rxdogtag.p;

public final class SdkMigration extends Migration {
    /**
     * Branch selector; Migrations uses 0 to 3.
     */
    public final int version;

    public SdkMigration(String str, int i) {
        super(str);
        this.version = i;
    }

    private final void stepFive(Context context) {
    }

    private final void stepFour(Context context) {
    }

    private final void stepOne() {
    }

    private final void stepSix(Context context) {
    }

    private final void stepThree(Context context) {
    }

    private final void stepTwo() {
    }

    @Override // app.cache.migration.Migration
    public final void migrate() {
        switch (this.version) {
            case 0:
            case 1:
                break;
            case 2:
                Settings.getInstance().getClass();
                Settings.saveCurrentVersion();
                break;
            default:
                Settings.getInstance().getClass();
                Settings.saveCurrentVersion();
                return;
        }
    }

    @Override // app.cache.migration.Migration
    public String getName() {
        int i = this.version;
        if (i == 0) {
            return "last_contacted_at_migration";
        }
        if (i != 1) {
            return super.getName();
        }
        return "last_contacted_at_to_last_bug_and_last_chat_time_migration";
    }

    @Override // app.cache.migration.Migration
    public final int getVersion() {
        switch (this.version) {
            case 0:
                return 1;
            case 1:
                return 3;
            case 2:
                return 4;
            default:
                return 4;
        }
    }

    @Override // app.cache.migration.Migration
    public final void initialize(Context context) {
        // Reads the kind and stores nothing, so no kind of this class keeps the Context.
        int kind = this.version;
    }

    @Override // app.cache.migration.Migration
    public final io.talbelia.a_2 observe() {
        // Each kind wraps a different source object in b_2. Kinds 1 to 3 pass this instance; kind
        // 0 does not.
        switch (this.version) {
            case 0:
                return new io.talbelia.internal.operators.observable.b_2(new DatabaseSchema(14), 0);
            case 1:
                return new io.talbelia.internal.operators.observable.b_2(new ActionHandler(this, 9), 0);
            case 2:
                return new io.talbelia.internal.operators.observable.b_2(new TaggedHolder(this, 5), 0);
            default:
                return new io.talbelia.internal.operators.observable.b_2(new TaskDispatcher2(this, 6), 0);
        }
    }

    @Override // app.cache.migration.Migration
    public final boolean needsMigration() {
        switch (this.version) {
            case 0: {
                Settings.getInstance().getClass();
                int lastKnownVersion = Settings.getLastMigrationVersion();
                boolean needed = false;
                // Kind 0 is needed only when no migration at version 1 or above is recorded, the
                // device is registered and last_contacted_at is still 0. For example, last version
                // 0, ib_device_registered true and last_contacted_at 0 gives true.
                if (1 > lastKnownVersion) {
                    SharedPreferences preferences;
                    boolean deviceRegistered;
                    // With no current context or no preferences object the registered flag counts
                    // as false, so the check ends with false.
                    if (ViewHelpers.currentContext() != null && (preferences = (SharedPreferences) ConfigHolder.getInstance().preferences) != null) {
                        deviceRegistered = preferences.getBoolean("ib_device_registered", false);
                    } else {
                        deviceRegistered = false;
                    }
                    if (deviceRegistered) {
                        SharedPreferences preferences2;
                        long j2;
                        if (ViewHelpers.currentContext() != null && (preferences2 = (SharedPreferences) ConfigHolder.getInstance().preferences) != null) {
                            j2 = preferences2.getLong("last_contacted_at", 0L);
                        } else {
                            j2 = 0L;
                        }
                        if (j2 == 0L) {
                            needed = true;
                        }
                    }
                }
                return needed;
            }
            case 1: {
                Settings.getInstance().getClass();
                // Kind 1 is the converse on last_contacted_at: it is needed when the last
                // migration is below 3 and a non-zero timestamp is stored. A missing context or
                // preferences object reads as 0 and gives false.
                if (3 > Settings.getLastMigrationVersion()) {
                    SharedPreferences preferences;
                    long j;
                    if (ViewHelpers.currentContext() != null && (preferences = (SharedPreferences) ConfigHolder.getInstance().preferences) != null) {
                        j = preferences.getLong("last_contacted_at", 0L);
                    } else {
                        j = 0L;
                    }
                    if (j != 0L) {
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                Settings.getInstance().getClass();
                String sdkVersion = Settings.getSdkVersion();
                // A version containing "-" is compared by its first character only, against "1",
                // the first character of "19.9.1"; containing "-" guarantees that charAt(0) has a
                // character to read.
                boolean contains = sdkVersion.contains("-");
                boolean needed = false;
                if (contains) {
                    // Kind 2 returns false only when p.k gives something other than -1 and
                    // Settings says to skip; every other path returns true.
                    if (p.k(String.valueOf("19.9.1".charAt(0)), String.valueOf(sdkVersion.charAt(0))) != -1) {
                        Settings.getInstance().getClass();
                        if (Settings.shouldSkipMigration()) {
                            return needed;
                        }
                    }
                } else if (p.k("19.9.1", sdkVersion) != -1) {
                    Settings.getInstance().getClass();
                    if (Settings.shouldSkipMigration()) {
                        return needed;
                    }
                }
                return true;
            }
            default: {
                Settings.getInstance().getClass();
                String sdkVersion = Settings.getSdkVersion();
                boolean contains = sdkVersion.contains("-");
                boolean needed = true;
                if (contains) {
                    // The default kind mirrors kind 2 with 1 in place of -1. A p.k result of 1
                    // returns true at once; otherwise the skip flag decides, giving false only
                    // when skipping is set.
                    if (p.k(String.valueOf("19.9.1".charAt(0)), String.valueOf(sdkVersion.charAt(0))) == 1) {
                        return needed;
                    }
                    Settings.getInstance().getClass();
                    if (!Settings.shouldSkipMigration()) {
                        return needed;
                    }
                } else {
                    if (p.k("19.9.1", sdkVersion) == 1) {
                        return needed;
                    }
                    Settings.getInstance().getClass();
                    if (!Settings.shouldSkipMigration()) {
                        return needed;
                    }
                }
                return false;
            }
        }
    }
}
