/*
 * Combines Element and Named and adds no members of its own.
 */
package app.document;

public interface Item extends Element, Named {
}
