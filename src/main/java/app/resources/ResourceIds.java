/*
 * Holds a one-element int array naming an attribute resource id.
 */
package app.resources;

public abstract class ResourceIds {
    public static final int[] attrs = {2130969881};
}
