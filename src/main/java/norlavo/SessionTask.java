/*
 * Runnable bound to one NorlaVoController, whose run performs one session replay step chosen by
 * the integer fixed at construction. The steps read and write the controller's shared fields.
 * Ending a session clears currentSession, the metrics flag and storage's current entry, while
 * subscribing and unsubscribing share the disposable handle. Selector 2 does not subscribe itself.
 * When replay is available and the SDK is initialized, it queues selector 3 on the controller's
 * ordered executor. Every step catches any Throwable, turns it into a failure value and reports it
 * with a step-specific message instead of letting it reach the caller.
 */
package norlavo;

import api.NorlaVoConfig;

import app.core.AppCompatDelegateBase;
import app.files.HubLog;
import app.lambda.MultiActionLambda;
import app.logging2.MonitorTask;
import app.logging2.NorlaVoMonitor;
import app.result.ResultUtils;
import app.screenshot2.ScreenshotSaver;
import app.textmenu2.Utils;
import app.wrappers.TaggedHolder;

import app.error2.CoreUtils;

import kotlin.Result$Companion;
import kotlin.Unit;

public final class SessionTask implements Runnable {

    /**
     * 0 handles a configuration change, 1 ends the session, 2 gates the subscribe, 3 subscribes,
     * and any other value unsubscribes.
     */
    public final int $arg$;

    public final NorlaVoController this$0;

    public SessionTask(NorlaVoController norlaVoController, int i) {
        this.$arg$ = i;
        this.this$0 = norlaVoController;
    }

    @Override
    public final void run() {
        int i = this.$arg$;
        NorlaVoController norlaVoController = this.this$0;
        // Each case runs its work and logs any failure instead of throwing.
        switch (i) {
            case 0: {
                Object outcome;
                try {
                    Result$Companion result$Companion = ResultUtils.companion;
                    HubLog.log(2, "Feature configurations changed, processing new configurations", "BELMETOR-SR");
                    NorlaVoController.handleFeatureConfigChange(norlaVoController);
                    outcome = Unit.INSTANCE;
                } catch (Throwable th) {
                    Result$Companion result$Companion2 = ResultUtils.companion;
                    outcome = AppCompatDelegateBase.wrapFailure(th);
                }
                // A failure value yields its Throwable here while the Unit success yields none, so
                // only failures reach the reporting block.
                Throwable c = ResultUtils.exceptionOrNull(outcome);
                if (c != null) {
                    String buildErrorMessage = CoreUtils.buildErrorMessage("Failure while handling runtime configurations", c);
                    // The same message and Throwable go to two further reporting calls, the second
                    // under the same tag HubLog uses above.
                    com.bumptech.glide.c_2.g(buildErrorMessage, 0, c);
                    android.support.v4.media.session.b_2.t("BELMETOR-SR", buildErrorMessage, c);
                }
                return;
            }
            case 1: {
                Object outcome;
                try {
                    Result$Companion result$Companion3 = ResultUtils.companion;
                    HubLog.log(2, "Ending running session", "BELMETOR-SR");
                    ScreenshotSaver screenshotSaver = norlaVoController.currentSession;
                    // If close throws, the catch skips every later step, so currentSession, the
                    // metrics flag and storage's current entry keep their old values.
                    if (screenshotSaver != null) {
                        Utils.closeResource(screenshotSaver);
                    }
                    norlaVoController.currentSession = null;
                    norlaVoController.aggregateMetrics.active = false;
                    norlaVoController.storage.setCurrent(null);
                    NorlaVoMonitor norlaVoMonitor = norlaVoController.monitor;
                    // Hands a MonitorTask with selector 2 to the monitor's executor before older
                    // sessions are finalized.
                    norlaVoMonitor.executor.execute("sr-monitor-exec", new MonitorTask(norlaVoMonitor, 2));
                    norlaVoController.finalizeOldSessions();
                    outcome = Unit.INSTANCE;
                } catch (Throwable th2) {
                    Result$Companion result$Companion4 = ResultUtils.companion;
                    outcome = AppCompatDelegateBase.wrapFailure(th2);
                }
                Throwable c2 = ResultUtils.exceptionOrNull(outcome);
                if (c2 != null) {
                    String buildErrorMessage2 = CoreUtils.buildErrorMessage("Failure while ending running session", c2);
                    com.bumptech.glide.c_2.g(buildErrorMessage2, 0, c2);
                    android.support.v4.media.session.b_2.t("BELMETOR-SR", buildErrorMessage2, c2);
                }
                return;
            }
            case 2: {
                Object outcome;
                try {
                    Result$Companion result$Companion5 = ResultUtils.companion;
                    // Both checks must pass; otherwise nothing is queued and the outcome is still
                    // success, so the skip is not logged. A srConfig that is not a NorlaVoConfig
                    // throws ClassCastException, which is caught and reported.
                    if (((NorlaVoConfig) norlaVoController.srConfig).isSrAvailable() && CoreUtils.isSdkInitialized()) {
                        // The subscribe step runs on the ordered executor as a new task with
                        // selector 3, not inline on this thread.
                        norlaVoController.orderedExecutor.execute("SR-ordered-exec", new SessionTask(norlaVoController, 3));
                    }
                    outcome = Unit.INSTANCE;
                } catch (Throwable th3) {
                    Result$Companion result$Companion6 = ResultUtils.companion;
                    outcome = AppCompatDelegateBase.wrapFailure(th3);
                }
                Throwable c4 = ResultUtils.exceptionOrNull(outcome);
                if (c4 != null) {
                    String buildErrorMessage3 = CoreUtils.buildErrorMessage("Something went wrong while Initializing SRDelegate", c4);
                    com.bumptech.glide.c_2.g(buildErrorMessage3, 0, c4);
                    android.support.v4.media.session.b_2.t("BELMETOR-SR", buildErrorMessage3, c4);
                }
                return;
            }
            case 3: {
                Object outcome = null;
                try {
                    Result$Companion result$Companion7 = ResultUtils.companion;
                    // Guard against a second subscription: while a handle is held, this step does
                    // nothing.
                    if (norlaVoController.disposable == null) {
                        com.google.crypto.tink.internal.h_2 lifecycleLogger = norlaVoController.lifecycleLogger;
                        // The returned handle is kept so the default step can dispose of it later.
                        norlaVoController.disposable = lifecycleLogger.k1(new TaggedHolder(new MultiActionLambda(norlaVoController, 23), (byte) 0));
                        outcome = Unit.INSTANCE;
                    }
                } catch (Throwable th4) {
                    Result$Companion result$Companion8 = ResultUtils.companion;
                    outcome = AppCompatDelegateBase.wrapFailure(th4);
                }
                Throwable c3 = ResultUtils.exceptionOrNull(outcome);
                if (c3 != null) {
                    String buildErrorMessage3 = CoreUtils.buildErrorMessage("Something went wrong while subscribing to V3SessionSyncEventBus", c3);
                    com.bumptech.glide.c_2.g(buildErrorMessage3, 0, c3);
                    android.support.v4.media.session.b_2.t("BELMETOR-SR", buildErrorMessage3, c3);
                }
                return;
            }
            default: {
                Object outcome;
                try {
                    Result$Companion result$Companion9 = ResultUtils.companion;
                    io.talbelia.disposables.b_2 disposable = norlaVoController.disposable;
                    // A missing handle is tolerated, so unsubscribing before any subscribe just
                    // clears the field.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    // Clearing lets a later selector 3 subscribe again. If dispose throws, this
                    // line is skipped and the old handle still blocks resubscribing.
                    norlaVoController.disposable = null;
                    outcome = Unit.INSTANCE;
                } catch (Throwable th5) {
                    Result$Companion result$Companion10 = ResultUtils.companion;
                    outcome = AppCompatDelegateBase.wrapFailure(th5);
                }
                Throwable c3 = ResultUtils.exceptionOrNull(outcome);
                if (c3 != null) {
                    String buildErrorMessage4 = CoreUtils.buildErrorMessage("Something went wrong while unsubscribing from V3SessionSyncEventBus", c3);
                    com.bumptech.glide.c_2.g(buildErrorMessage4, 0, c3);
                    android.support.v4.media.session.b_2.t("BELMETOR-SR", buildErrorMessage4, c3);
                }
                return;
            }
        }
    }
}
