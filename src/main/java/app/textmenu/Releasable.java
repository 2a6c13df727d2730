/*
 * Contract for anything that releases what it holds through a single close call.
 */
package app.textmenu;

public interface Releasable {
    void close();
}
