/*
 * Holds a single ServiceProvider, built once at class initialisation and shared by every reader.
 */
package app.engine;

import app.provider.ServiceProvider;

public abstract class MigrationDefaults {
    public static final ServiceProvider defaultBuffer = new ServiceProvider(19);
}
