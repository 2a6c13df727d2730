/*
 * Decides whether to show the saved-stories prompt from a counter, the current account and a
 * feature flag. invoke builds a fresh step holding the counter and account and runs it at once.
 * invokeSuspend reads a threshold from remote config, stores it as the next threshold in shared
 * preferences if none is stored, then returns true or false from a fixed order of checks. It
 * finishes without ever suspending.
 */
package app.prefetch2;

import account.AccountInfo;

import app.config5.RemoteConfigSource;

import app.common2.AppUtils;

import app.handlers.MultiRouteHub;

import app.handlers2.ContentSourceFormatter;

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey;

import kotlin.coroutines.Continuation;

import coroutines.CoroutineSingletons;

import formatting.HashHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import logs.Logger3;
import logs.Logs;

import app.flow.collect.SharedPrefsHelper;

import strings.StringConcat;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SavedStoriesPromptStep extends SuspendLambda implements Function3 {
    public int counter;
    public AccountInfo user;
    public final MultiRouteHub config;
    public final boolean enabled;

    public SavedStoriesPromptStep(MultiRouteHub multiRouteHub, boolean z, Continuation continuation) {
        super(3, continuation);
        this.config = multiRouteHub;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = ((Number) obj).intValue();
        AccountInfo accountInfo = (AccountInfo) obj2;
        Continuation continuation = (Continuation) obj3;
        SavedStoriesPromptStep savedStoriesPromptStep = new SavedStoriesPromptStep(this.config, this.enabled, continuation);
        savedStoriesPromptStep.counter = intValue;
        savedStoriesPromptStep.user = accountInfo;
        return savedStoriesPromptStep.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z;
        int i = this.counter;
        AccountInfo accountInfo = this.user;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(obj);
        MultiRouteHub multiRouteHub = this.config;
        SharedPrefsHelper sharedPrefsHelper = (SharedPrefsHelper) multiRouteHub.secondary;
        long configuredCount = ((RemoteConfigSource) multiRouteHub.quaternary).getLong(RemoteConfigKey.REMOTE_SAVED_STORIES_XE_ACTIONS_COUNT);
        Long l = new Long(configuredCount);
        // A non-positive configured count is treated as unset and replaced by the default of 10;
        // for example 0 gives 10, while 25 stays 25.
        if (l.longValue() <= 0) {
            l = null;
        }
        Logger3 logger3 = Logs.logger;
        long longValue = l != null ? l.longValue() : 10L;
        // Values above Integer.MAX_VALUE are clamped before the int cast, so 3,000,000,000 becomes
        // 2147483647 rather than wrapping to a negative number.
        if (longValue > 2147483647L) {
            longValue = 2147483647L;
        }
        int i2 = (int) longValue;
        logger3.log(StringConcat.concat("Saved stories prompt step: ", i2));
        boolean z2 = this.enabled;
        boolean z3 = sharedPrefsHelper.getBoolean("saved_stories_xe_prompt_show_first", true);
        logger3.log("Should show for the first time? " + z3);
        // Store the threshold only when none has been saved yet.
        if (sharedPrefsHelper.getInt("saved_stories_xe_next_threshold", -1) == -1) {
            sharedPrefsHelper.putInt(i2, "saved_stories_xe_next_threshold");
            logger3.log("Initialized next threshold to " + i2);
        }
        boolean z4 = accountInfo != null;
        // Once a threshold is stored it wins over the configured one; i2 is used only if the key
        // is absent.
        int i3 = sharedPrefsHelper.getInt("saved_stories_xe_next_threshold", i2);
        // Checks run in order: a disabled flag or a signed-in user rejects; on the first showing a
        // counter of at least 1 shows; otherwise the counter must reach the stored threshold, so
        // counter 9 against 10 rejects and 10 shows.
        if (!z2) {
            z = false;
            logger3.log("Prompt disabled by FF");
        } else if (z4) {
            z = false;
            logger3.log("User logged in; do not show");
        } else if (z3 && i >= 1) {
            logger3.log("First visit and has at least one bookmark -> show");
            z = true;
        } else if (i < i3) {
            z = false;
            logger3.log(HashHelper.concat(i, "Conditions not met. counter=", ", next=", i3));
        } else {
            logger3.log(ContentSourceFormatter.concat(i, i3, "Counter ", " reached next threshold ", " -> show"));
            z = true;
        }
        return z;
    }
}
