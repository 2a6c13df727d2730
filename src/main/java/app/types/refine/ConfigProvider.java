/*
 * config is taken from ConfigHolder.defaultConfig, so it is that same single CrashSession.
 */
package app.types.refine;

public interface ConfigProvider {
    public static final CrashSession config = initConfig();

    public static CrashSession initConfig() {
        return ConfigHolder.defaultConfig;
    }
}
