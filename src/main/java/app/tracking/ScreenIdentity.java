/*
 * Wraps one String value as a GlanceUtilsKt subtype, fixed at construction.
 */
package app.tracking;

import app.domain.GlanceUtilsKt;

public final class ScreenIdentity extends GlanceUtilsKt {
    public final String value;

    public ScreenIdentity(String value) {
        this.value = value;
    }
}
