/*
 * Abstract type with no members, usable only through subclasses.
 */
package app.document;

public abstract class Node {
}
