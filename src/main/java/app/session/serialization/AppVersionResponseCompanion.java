/*
 * Returns the shared AppVersionResponseSerializer.INSTANCE, so each call yields the same
 * Serializer object.
 */
package app.session.serialization;

import org.jetbrains.annotations.NotNull;

import app.serial.Serializer;

public final class AppVersionResponseCompanion {
    @NotNull
    public final Serializer serializer() {
        return AppVersionResponseSerializer.INSTANCE;
    }
}
