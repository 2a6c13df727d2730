/*
 * Supplies the Serializer stored in FeaturedPodcast.INSTANCE, so every caller receives that one
 * static instance.
 */
package app.serialization;

import app.serialization2.Serializer;

import org.jetbrains.annotations.NotNull;

public final class SecondarySerializerHolder {
    @NotNull
    public final Serializer serializer() {
        return FeaturedPodcast.INSTANCE;
    }
}
