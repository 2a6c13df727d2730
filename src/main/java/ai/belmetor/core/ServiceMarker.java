package ai.belmetor.core;

/**
 * Marker interface.
 */
public interface ServiceMarker {
}
