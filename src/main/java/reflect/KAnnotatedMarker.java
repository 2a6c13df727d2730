/*
 * Adds no members to KAnnotatedElement; implementing it only marks a type.
 */
package reflect;

public interface KAnnotatedMarker extends KAnnotatedElement {
}
