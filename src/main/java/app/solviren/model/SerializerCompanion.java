/*
 * Hands out the one shared serializer for the SolviRen container model.
 */
package app.solviren.model;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {
    @NotNull
    public final Serializer serializer() {
        return SolviRenContainerSerializer.INSTANCE;
    }
}
