/*
 * Connects the add-comment fragment to background work and to the result of posting a comment.
 * Construction schedules the identifier lookup and, when the fragment has a context, reuses or
 * creates the shared EpisodeActionTaskRunner. As a ResponseCallback it turns success and failure
 * into CommentPostCallback runs.
 */
package addcomment;

import runner.EpisodeActionTaskRunner;

import base.AnalyticsEvent;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import callbacks.ResponseCallback;

import org.json.JSONObject;

import threading.BackgroundExecutor;

public final class AddCommentPresenter extends AnalyticsEvent implements ResponseCallback {
    public final AddCommentFragment fragment;
    public EpisodeActionTaskRunner helper;
    /**
     * Volatile because CommentDataLoader writes it in one background job and reads it in another.
     */
    public volatile String userIdentifier;

    public AddCommentPresenter(AddCommentFragment addCommentFragment) {
        super(addCommentFragment);
        BackgroundExecutor.schedule(new CommentDataLoader(this, 1));
        Reference reference = (WeakReference) this.weakFragment;
        // Resolved once from the weak reference kept by the superclass, so from then on this field
        // holds a strong reference.
        this.fragment = reference != null ? (AddCommentFragment) reference.get() : null;
        if (addCommentFragment.getContext() != null) {
            EpisodeActionTaskRunner instance = EpisodeActionTaskRunner.instance;
            // Lazy shared instance: the first presenter with a context creates it and later ones
            // reuse it. Without a context, helper stays null.
            if (instance == null) {
                instance = new EpisodeActionTaskRunner(28);
                EpisodeActionTaskRunner.instance = instance;
            }
            this.helper = instance;
        }
    }

    @Override // callbacks.ResponseCallback
    public final void onError(Throwable th) {
        BackgroundExecutor.execute(new CommentPostCallback(this, 1));
    }

    @Override // callbacks.ResponseCallback
    public final void onSuccess(Object obj) {
        // The response must be a JSONObject, or this cast throws before the success callback is
        // queued.
        JSONObject jSONObject = (JSONObject) obj;
        BackgroundExecutor.execute(new CommentPostCallback(this, 0));
    }
}
