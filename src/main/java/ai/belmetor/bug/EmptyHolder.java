/*
 * Declares an abstract class with no members; it cannot be instantiated directly.
 */
package ai.belmetor.bug;

public abstract class EmptyHolder {}
