/*
 * Empty abstract base shared by the editing, highlighted and selected action types.
 */
package app.editor;

public abstract class ItemAction {
}
