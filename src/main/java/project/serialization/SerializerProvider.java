/*
 * Gives out ProjectDefinitionSerializer.INSTANCE, so every call returns the same shared
 * serializer.
 */
package project.serialization;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class SerializerProvider {
    @NotNull
    public final KSerializer serializer() {
        return ProjectDefinitionSerializer.INSTANCE;
    }
}
