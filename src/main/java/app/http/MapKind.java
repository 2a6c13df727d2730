/*
 * Two distinct instances tag header and parameter maps; with no equals override they compare by
 * identity.
 */
package app.http;

public final class MapKind {
    public static final MapKind HEADERS = new MapKind();
    public static final MapKind PARAMETERS = new MapKind();
}
