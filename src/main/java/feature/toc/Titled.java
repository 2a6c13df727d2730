/*
 * Contract for any type that can report a String title.
 */
package feature.toc;

public interface Titled {
    public String getTitle();
}
