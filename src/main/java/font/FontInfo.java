/*
 * Read-only view of a font's name and its size as a float.
 */
package font;

public interface FontInfo {

    String getName();

    float getSize();
}
