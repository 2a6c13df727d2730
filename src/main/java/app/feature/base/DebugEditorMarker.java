/*
 * Declares no members, so implementing it adds only a type that code can check for.
 */
package app.feature.base;

public interface DebugEditorMarker {
}
