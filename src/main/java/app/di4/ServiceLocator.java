/*
 * Holds app-wide service handles: three lazily built values, each wrapping a factory singleton and
 * created when the class initializes, plus the settings factory exposed directly.
 */
package app.di4;

import app.result.LazyFactory;
import app.result.LazyValue;
import diagnostics.DiagnosticReporter;

public abstract class ServiceLocator {
    public static final LazyValue storageLazy = LazyFactory.create(StorageFactory.INSTANCE);
    public static final LazyValue networkLazy = LazyFactory.create(NetworkFactory.INSTANCE);
    public static final LazyValue cacheLazy = LazyFactory.create(CacheFactory.INSTANCE);
    public static final SettingsFactory settings = SettingsFactory.INSTANCE;

    /**
     * Forces the storage lazy value on the first call and casts whatever it holds to
     * DiagnosticReporter.
     */
    public static final DiagnosticReporter getStorage() {
        return (DiagnosticReporter) storageLazy.getValue();
    }
}
