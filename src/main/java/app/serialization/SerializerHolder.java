/*
 * Hands out the static serializer stored on AudioPlayerAction, so no new serializer is made per
 * call.
 */
package app.serialization;

import org.jetbrains.annotations.NotNull;

import app.serial.Serializer;

public final class SerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return AudioPlayerAction.serializer;
    }
}
