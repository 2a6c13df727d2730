/*
 * Subclass of YoutubeEventListener that hands the given listener to the superclass constructor and
 * adds no behaviour.
 */
package app.article.bodyitem;

import app.playerui.YoutubeEventListener;

public final class BodyItemWrapper extends YoutubeEventListener {
    public BodyItemWrapper(YoutubeEventListener listener) {
        super(listener);
    }
}
