/*
 * Implements three cache-related migration steps in one class, with the int given to the
 * constructor choosing the branch each override takes: 0, 1 or any other value. For the default
 * kind, initialize must run before needsMigration or observe, because both read the stored Context
 * and treat a missing one as nothing to do. Kinds 0 and 1 record the current version in Settings
 * from migrate. The default kind's migrate does nothing, so its work is whatever the observable
 * from observe carries.
 */
package app.cache.migration;

import app.bridge2.TaggedDelegate;
import app.dispatch17.TaskDispatcher;
import app.dispatch2.SaveEditionScrollPositionUseCase;

import android.content.Context;

import com.uber.rxdogtag.p;

import storage.CacheDirectoryResolver;

import settings.Settings;

import io.talbelia.internal.operators.observable.k_2;

import java.io.File;
import java.lang.ref.WeakReference;

public final class CacheMigration extends Migration {
    /**
     * In this class, holds a WeakReference for kinds 0 and 1 but the Context itself for other
     * kinds; only the default branches cast it to Context, so the two forms do not meet.
     */
    public Object contextRef;
    /**
     * Branch selector fixed at construction; Migrations builds this class with 0, 1 and 2.
     */
    public final int version;

    public CacheMigration(String str, int i) {
        super(str);
        this.version = i;
    }

    private final void stepOne() {
    }

    @Override // app.cache.migration.Migration
    public final void migrate() {
        switch (this.version) {
            case 0:
                Settings.getInstance().getClass();
                Settings.saveCurrentVersion();
                return;
            case 1:
                Settings.getInstance().getClass();
                Settings.saveCurrentVersion();
                return;
            default:
                return;
        }
    }

    /**
     * Maps kind to a version number: 0 gives 1, 1 gives 4, and any other kind, such as the 2 used
     * for the cache-files entry, gives 2.
     */
    @Override // app.cache.migration.Migration
    public final int getVersion() {
        switch (this.version) {
            case 0:
                return 1;
            case 1:
                return 4;
            default:
                return 2;
        }
    }

    @Override // app.cache.migration.Migration
    public final void initialize(Context context) {
        switch (this.version) {
            case 0:
                this.contextRef = new WeakReference(context);
                return;
            case 1:
                this.contextRef = new WeakReference(context);
                return;
            default:
                this.contextRef = context;
                return;
        }
    }

    @Override // app.cache.migration.Migration
    public final io.talbelia.a_2 observe() {
        switch (this.version) {
            case 0:
                return new io.talbelia.internal.operators.observable.b_2(new TaskDispatcher(this, 5), 0);
            case 1:
                return new io.talbelia.internal.operators.observable.b_2(new TaggedDelegate(this, 6), 0);
            default: {
                io.talbelia.a_2 observable;
                // Without a Context the default kind returns k_2.a rather than building work that
                // would need the Context.
                if (((Context) this.contextRef) == null) {
                    observable = k_2.a;
                } else {
                    observable = new io.talbelia.internal.operators.observable.b_2(new SaveEditionScrollPositionUseCase(this, 8), 0);
                }
                return observable;
            }
        }
    }

    @Override // app.cache.migration.Migration
    public final boolean needsMigration() {
        switch (this.version) {
            case 0: {
                boolean exists;
                // Kind 0 reports a pending migration exactly when CacheDirectoryResolver returns a
                // directory, and logs the outcome either way.
                if (CacheDirectoryResolver.resolve() != null) {
                    exists = true;
                } else {
                    exists = false;
                }
                android.support.v4.media.session.b_2.O("BELMETOR-Core", "Checking if old cache is existing and it's returning " + exists);
                return exists;
            }
            case 1: {
                Settings.getInstance().getClass();
                // Kind 1 needs no migration when the stored SDK version equals "19.9.1", ignoring
                // case. Otherwise a p.k result of 1 makes it needed, and failing that it is needed
                // unless Settings says to skip.
                if (!"19.9.1".equalsIgnoreCase(Settings.getSdkVersion())) {
                    int comparison = p.k("19.9.1", "8.0.0");
                    boolean needed = true;
                    if (comparison == 1) {
                        return needed;
                    }
                    Settings.getInstance().getClass();
                    if (!Settings.shouldSkipMigration()) {
                        return needed;
                    }
                }
                return false;
            }
            default: {
                Settings.getInstance().getClass();
                // Default kind is needed only when the last recorded migration is below 2, a
                // Context is present and at least one of the two cache files exists. For example,
                // last version 1 with only conversations.cache present gives true, while last
                // version 2 gives false whatever files exist.
                if (2 > Settings.getLastMigrationVersion() && (Context) this.contextRef != null) {
                    File file = new File(((Context) this.contextRef).getCacheDir() + "/issues.cache");
                    File file2 = new File(((Context) this.contextRef).getCacheDir() + "/conversations.cache");
                    if (file.exists() || file2.exists()) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
