/*
 * Marker interface with no members; implementing it only groups types.
 */
package app.articledetail;

public interface ViewCommand {
}
