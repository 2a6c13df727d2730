/*
 * Holds the suspended state of MainActivityViewModel.resolveDeepLink and re-enters it when
 * resumed, keeping the uri and text fields alive between suspension points.
 */
package app.main;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UriContinuation extends ContinuationImpl {
    public int label;
    public final MainActivityViewModel owner;
    public Object result;
    public Uri uri;
    public String text;

    public UriContinuation(MainActivityViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption so the callee reuses this frame instead of
        // making a new one.
        this.label |= Integer.MIN_VALUE;
        return MainActivityViewModel.resolveDeepLink(this.owner, null, null, this);
    }
}
