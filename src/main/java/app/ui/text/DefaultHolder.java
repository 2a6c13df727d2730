/*
 * Exposes one shared DefaultValue that is created once, when the class loads.
 */
package app.ui.text;

import defaults.DefaultValue;

public abstract class DefaultHolder {
    public static final DefaultValue defaultValue = new DefaultValue(1);
}
