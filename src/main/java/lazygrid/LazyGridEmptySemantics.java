/*
 * Stateless LazyGridItemScope with no members, shared through the INSTANCE field.
 */
package lazygrid;

public final class LazyGridEmptySemantics implements LazyGridItemScope {
   public static final LazyGridEmptySemantics INSTANCE = new LazyGridEmptySemantics();
}
