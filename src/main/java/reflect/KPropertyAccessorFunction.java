/*
 * A KFunction that also exposes its backing accessor; it adds no members.
 */
package reflect;

public interface KPropertyAccessorFunction extends KPropertyAccessor, KFunction {
}
