/*
 * Interface that adds nothing to Observable beyond the subtype relation.
 */
package app.billing3;

public interface ReadableStore extends Observable {
}
