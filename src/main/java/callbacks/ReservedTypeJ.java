/*
 * An empty final class with no fields or methods, only the implicit constructor.
 */
package callbacks;

public final class ReservedTypeJ {
}
