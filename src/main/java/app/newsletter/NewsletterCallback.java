/*
 * Marker interface for newsletter callbacks.
 */
package app.newsletter;

public interface NewsletterCallback {
}
