/*
 * Single shared instance holding DefaultConfigs.DEFAULT as its config and a fixed level of 2, both
 * set once in the constructor.
 */
package app.scheduling;

import app.config.Config;

public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    public final Config config;

    public final int level;

    public Defaults() {
        Config config = DefaultConfigs.DEFAULT;
        this.config = config;
        level = 2;
    }
}
