package app.input2;

import android.os.Bundle;

import app.graphql.builder.TypedWrapper;

/**
 * The callback for committing content with the keyboard API. Used through a CommitContentConnection.
 */
public interface CommitContentCallback {
    /**
     * Return true to consume the content. Note that info may be null.
     */
    public boolean onCommitContent(TypedWrapper info, int flags, Bundle opts);
}
