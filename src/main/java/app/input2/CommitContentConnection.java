package app.input2;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.wrappers.TaggedHolder;

import app.graphql.builder.TypedWrapper;

/**
 * A wrapper for InputConnection which supports commitContent() by wrapping around it an 
 * InputConnectionWrapper delegate that fires the necessary callback.
 */
public final class CommitContentConnection extends InputConnectionWrapper {
    public final CommitContentCallback callback;

    /**
     * Passing false as the mutable flag keeps this wrapper bound to the given connection, so
     * setTarget cannot swap it later.
     */
    public CommitContentConnection(InputConnection connection, CommitContentCallback callback) {
        super(connection, false);
        this.callback = callback;
    }

    /**
     * Lets the callback handle the content first and falls back to the wrapped connection.
     */
    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // A null InputContentInfo reaches the callback as null, so the callback must accept a null
        // info.
        TypedWrapper info = inputContentInfo == null ? null : new TypedWrapper(new TaggedHolder(inputContentInfo, 29), 26);

        // The callback runs first. If it returns true, the content counts as handled and the
        // wrapped connection never sees it.
        boolean callbackResponse = callback.onCommitContent(info, flags, opts);
        if (callbackResponse) { return true; }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
