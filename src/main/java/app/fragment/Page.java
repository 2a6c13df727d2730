/*
 * Contract for a page with id, title, timestamp, visibility and activation.
 */
package app.fragment;

public interface Page {
    boolean isAttached();
    void activate();
    void deactivate();
    String getTitle();
    long getTimestamp();
    int getId();
    boolean isVisible();

}
