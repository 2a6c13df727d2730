/*
 * Three roles a session can hold: lead, stitched or background.
 */
package app.session.metrics;

public enum SessionRole {
    SESSION_LEAD,
    STITCHED,
    BACKGROUND_SESSION
}
