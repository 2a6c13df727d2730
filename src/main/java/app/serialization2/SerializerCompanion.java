/*
 * Supplies the serializer for this type by returning the PaywallMarketingCardSerializer singleton.
 */
package app.serialization2;

import app.serial.Serializer;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion {

    @NotNull
    public final Serializer serializer() {
        return PaywallMarketingCardSerializer.INSTANCE;
    }
}
