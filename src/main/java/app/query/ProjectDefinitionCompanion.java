/*
 * Exposes the shared ProjectDefinitionSerializer instance used for ProjectDefinition.
 */
package app.query;

import org.jetbrains.annotations.NotNull;

public final class ProjectDefinitionCompanion {
    @NotNull
    public final oj1.a_2 serializer() {
        return ProjectDefinitionSerializer.INSTANCE;
    }
}
