/*
 * Creates the single instance and the default CrashSession once, when the class is first
 * initialized.
 */
package app.types.refine;

public final class ConfigHolder {
    public static final ConfigHolder instance;
    public static final CrashSession defaultConfig;

    static {
        ConfigHolder configHolder = new ConfigHolder();
        instance = configHolder;
        defaultConfig = new CrashSession();
    }
}
