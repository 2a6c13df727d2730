/*
 * Declares no members, so implementing it adds nothing a class must provide.
 */
package app.events5;

public interface SegmentListener {
}
