/*
 * Resumes ComponentHost.displayInAppMessage by recording the incoming result, flagging label and
 * re-invoking the delegate with null arguments. The scope, session, meta, mediator and config
 * fields are public slots this class never writes; they stay null unless other code sets them.
 */
package app.suspend2;

import app.asset.MediaSource;
import app.automation.SuspendScope;
import app.bridge2.SettingsSource;
import app.continuation2.CoroutineContinuation;
import app.coroutine.CoroutineSingletons;
import app.dispatch11.ComponentHost;
import app.result.ResultUtils;

public final class SuspendWrapContinuation extends CoroutineContinuation {

    public SuspendScope scope;
    public MediaSource session;
    public SettingsSource meta;
    public ComponentHost mediator;
    public final ComponentHost delegate;
    public int label;
    public Object result;
    public RequestConfig config;

    public SuspendWrapContinuation(ComponentHost delegate, CoroutineContinuation completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE leaves the lower label bits intact while marking re-entry.
        this.label |= Integer.MIN_VALUE;
        Object displayInAppMessage =
                this.delegate.displayInAppMessage(null, null, this);
        // A suspension marker is returned as is; any other outcome is wrapped in ResultUtils.
        if (displayInAppMessage == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return displayInAppMessage;
        }
        return new ResultUtils(displayInAppMessage);
    }
}
