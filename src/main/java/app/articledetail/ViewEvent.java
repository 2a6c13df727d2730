/*
 * Marker interface declaring no members; it only names a type.
 */
package app.articledetail;

public interface ViewEvent {
}
