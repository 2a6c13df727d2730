/*
 * Shared ArgShape constants, each built from a short fixed tag prefix.
 */
package app.query.ops;

public abstract class LookupTags {
    public static final ArgShape indexTag = new ArgShape("i_");
    public static final ArgShape textTag = new ArgShape("t");
}
