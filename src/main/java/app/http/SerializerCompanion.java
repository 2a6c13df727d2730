/*
 * serializer always returns the same shared BadgedBoxScope.INSTANCE.
 */
package app.http;

import org.jetbrains.annotations.NotNull;

import app.serialization2.Serializer;

public final class SerializerCompanion {
    @NotNull
    public final Serializer serializer() {
        return BadgedBoxScope.INSTANCE;
    }
}
