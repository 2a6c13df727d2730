package quadalor;

import types.KotlinType;

/**
 * Declares a single check of whether two KotlinType values count as equal.
 */
public interface TypeEqualityChecker {
    boolean equalTypes(KotlinType first, KotlinType second);
}
