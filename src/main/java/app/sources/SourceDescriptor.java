/*
 * Contract for sources that report their type and state store.
 */
package app.sources;

import app.bridge.ChipComposables;
import app.bridge.PlaceholderPainter;

public interface SourceDescriptor {
    PlaceholderPainter getStateStore();

    ChipComposables getType();
}
