/*
 * Has one abstract method, so a lambda can implement it.
 */
package app.types.refine;

import app.types.core.TypeArgument;

public interface TypeEqualityChecker {
    boolean isSameType(TypeArgument typeArgument, TypeArgument typeArgument2);
}
