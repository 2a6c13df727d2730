/*
 * Declares one named migration step: a readiness check, a migrate action, an observable of its
 * work, a Context hook and a version number, all five supplied by subclasses.
 */
package app.cache.migration;

import android.content.Context;

public abstract class Migration {
    public final String name;

    public Migration(String str) {
        this.name = str;
    }

    public String getName() {
        return this.name;
    }

    public abstract void migrate();

    public abstract boolean needsMigration();

    public abstract int getVersion();

    public abstract void initialize(Context context);

    public abstract io.reactivex.Observable observe();
}
