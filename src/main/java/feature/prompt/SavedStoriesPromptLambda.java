/*
 * Three-argument suspend lambda that turns a counter and an optional Account2 into a show/hide
 * boolean. It uses a remote-config step and two shared-preference entries, read from the
 * TaskDispatcher's quaternary and secondary slots. invoke builds a fresh instance holding the
 * counter and account, then runs invokeSuspend once, and that call never suspends. The decision
 * seeds the stored next threshold when it is absent, and it logs the reason for every outcome. The
 * first-show flag is read here but never written.
 */
package feature.prompt;

import app.core.AppCompatDelegateBase;
import app.continuation2.SuspendLambda;
import app.flow.collect.SharedPrefsHelper;
import app.logging4.Logger2;
import app.logging4.SubscriberRegistry;
import app.remoteconfig3.RemoteConfigService2;
import app.system.TaskDispatcher;
import app.textmenu2.Utils;
import app.transition.HashUtils;

import account.model.Account2;

import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;
import intrinsics.CoroutineSingletons;

// Decides whether the saved stories prompt should be shown.
public final class SavedStoriesPromptLambda
        extends SuspendLambda
        implements Function3
{
    public int counter;
    public Account2 bookmarks;
    public final TaskDispatcher context;
    public final boolean promptEnabled;

    public SavedStoriesPromptLambda(final TaskDispatcher context, final boolean promptEnabled, final Continuation continuation)
    {
        // Arity 3 matches the counter, account and continuation passed to invoke.
        super(3, continuation);
        this.context = context;
        this.promptEnabled = promptEnabled;
    }

    @Override
    public final java.lang.Object invoke(final Object obj, final Object obj2, final Object obj3)
    {
        // A new instance per call keeps concurrent invocations from sharing the counter and
        // bookmarks fields.
        final SavedStoriesPromptLambda imported = new SavedStoriesPromptLambda(context, promptEnabled, (Continuation) obj3);
        // obj must be a Number; obj2 is an Account2 or null.
        imported.counter = ((Number) obj).intValue();
        imported.bookmarks = (Account2) obj2;
        return imported.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final java.lang.Object result)
    {
        boolean b = false;

        final int counter = this.counter;
        final Account2 bookmarks = this.bookmarks;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(result);

        final TaskDispatcher context = this.context;
        final SharedPrefsHelper sharedPrefs = (SharedPrefsHelper) context.secondary;

        final long long1 = ((RemoteConfigService2) context.quaternary).getLong(RemoteConfigKey.REMOTE_SAVED_STORIES_XE_ACTIONS_COUNT);
        Long value = new Long(long1);
        // Non-positive config values fall back to 10; for example, 0 or -3 gives 10, while 25
        // stays 25.
        if (value.longValue() <= 0L)
        {
            value = null;
        }

        long threshold;
        if (value != null)
        {
            threshold = value;
        }
        else
        {
            threshold = 10L;
        }

        // Clamps before narrowing, so 5000000000 becomes 2147483647 instead of wrapping to a
        // negative int.
        final int step = (int) (threshold > 2147483647L ? 2147483647L : threshold);
        final Logger2 log = SubscriberRegistry.lock;
        log.log(Utils.concatWithInt(step, "Saved stories prompt step: "));
        // A missing key counts as first time (true).
        final boolean b2 = sharedPrefs.getBoolean("saved_stories_xe_prompt_show_first", true);
        log.log("Should show for the first time? " + b2);
        // -1 marks the key as absent, so the step is stored only when no threshold exists yet;
        // putInt takes the value first and the key second.
        if (sharedPrefs.getInt("saved_stories_xe_next_threshold", -1) == -1)
        {
            sharedPrefs.putInt(step, "saved_stories_xe_next_threshold");
            log.log("Initialized next threshold to " + step);
        }

        // A non-null account means a logged-in user.
        final boolean b3 = bookmarks != null;
        final int int1 = sharedPrefs.getInt("saved_stories_xe_next_threshold", step);
        // Branches are checked in order: the flag is off, the user is logged in, a first visit
        // with at least one item, the counter below the threshold, and otherwise show. For
        // example, with the prompt enabled, no account, first-show false and next 10, a counter of
        // 7 hides the prompt and 12 shows it.
        if (!promptEnabled)
        {
            log.log("Prompt disabled by FF");
        }
        else if (b3)
        {
            log.log("User logged in; do not show");
        }
        else if (b2 && counter >= 1)
        {
            log.log("First visit and has at least one bookmark -> show");
            b = true;
        }
        else if (counter < int1)
        {
            log.log(HashUtils.formatConditionsNotMet(counter, "Conditions not met. counter=", ", next=", int1));
        }
        else
        {
            log.log(HashUtils.formatReachedThreshold(counter, int1, "Counter ", " reached next threshold ", " -> show"));
            b = true;
        }

        // Returned boxed as a Boolean, since invokeSuspend returns Object.
        return b;
    }
}
