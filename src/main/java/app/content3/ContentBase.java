/*
 * Declares an empty abstract base type with no fields or methods of its own.
 */
package app.content3;

public abstract class ContentBase {}
