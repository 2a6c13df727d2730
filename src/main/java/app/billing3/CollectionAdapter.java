/*
 * Abstract class with no members, so it serves only as a supertype.
 */
package app.billing3;

public abstract class CollectionAdapter {
}
