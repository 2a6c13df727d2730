/*
 * Keeps one shared DatabaseMigrations instance, created with 1.
 */
package app.config2;

import app.content2.DatabaseMigrations;

public abstract class DefaultsHolder {

    public static final DatabaseMigrations DEFAULT_SCHEDULER = new DatabaseMigrations(1);
}
