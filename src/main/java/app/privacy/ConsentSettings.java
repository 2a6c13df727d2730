package app.privacy;

/**
 * Marker interface for consent settings.
 */
public interface ConsentSettings {
}
