/*
 * Shared logging globals: a ConfigLoader, a mutable level that starts at DEV, and a FontSpec
 * logger.
 */
package app.config7;

import app.items.ItemsSource;

public abstract class LogConfig {
    public static final ConfigLoader instance = new ConfigLoader();
    public static LogLevel currentLevel = LogLevel.DEV;
    public static final font.FontSpec logger = new font.FontSpec(ItemsSource.EMPTY, 1);
}
