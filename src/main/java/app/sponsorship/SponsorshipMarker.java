/*
 * Declares no members; implementing types gain only the shared type.
 */
package app.sponsorship;

public interface SponsorshipMarker {}
