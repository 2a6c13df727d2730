/*
 * Empty marker interface that FontRepository implements.
 */
package font;

public interface FontRequestMarker {
}
