/*
 * Adds no members; subclasses get ActionCallback's behavior unchanged.
 */
package app.model;

public abstract class BaseItem extends ActionCallback {
}
