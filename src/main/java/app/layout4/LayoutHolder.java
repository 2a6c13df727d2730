/*
 * Wraps one AirshipDebugState reference, which is fixed at construction in a final field.
 */
package app.layout4;

import app.version.ui.AirshipDebugState;

public final class LayoutHolder {
    public final AirshipDebugState owner;

    public LayoutHolder(AirshipDebugState owner) {
        this.owner = owner;
    }
}
