package app.article2;

/**
 * An empty class with no fields or methods.
 */
public final class Placeholder {}
