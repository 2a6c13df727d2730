/*
 * Wraps a single ContentFeedState reference fixed at construction.
 */
package app.layout;

import app.home.collection.ContentFeedState;

/**
 * Holder for a ContentFeedState.
 */
public final class OwnerRef {
    public final ContentFeedState owner;

    public OwnerRef(ContentFeedState owner) {
        this.owner = owner;
    }
}
