/*
 * Chooses a badging result from a timestamp, a boolean flag and a lastTimestamp, using the
 * feature's remote config. invoke unboxes its three arguments and copies them, with the config and
 * the given Continuation, into a new instance. It then runs invokeSuspend at once. invokeSuspend
 * never returns the suspended marker; it always returns one of three BadgingResult values.
 */
package coroutine;

import badging.BadgingResult;
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.ForYouBadgingConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class ForYouBadgingFunction extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final ForYouBadgingConfig config;
    public boolean flag;
    public long lastTimestamp;
    public long timestamp;

    public ForYouBadgingFunction(ForYouBadgingConfig remoteConfig$ForYouBadgingConfig, Continuation continuation) {
        super(4, continuation);
        this.config = remoteConfig$ForYouBadgingConfig;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        long longValue = ((Number) obj).longValue();
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        long longValue2 = ((Number) obj3).longValue();
        Continuation continuation = (Continuation) obj4;
        // A fresh instance per call keeps these argument fields apart from any other call made on
        // the same function object.
        ForYouBadgingFunction forYouBadgingFunction = new ForYouBadgingFunction(this.config, continuation);
        forYouBadgingFunction.timestamp = longValue;
        forYouBadgingFunction.flag = booleanValue;
        forYouBadgingFunction.lastTimestamp = longValue2;
        return forYouBadgingFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        long timestamp = this.timestamp;
        boolean flag = this.flag;
        long lastTimestamp = this.lastTimestamp;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when obj holds a failed Result; otherwise obj is not used.
        ResultKt.throwOnFailure(obj);
        ForYouBadgingConfig config = this.config;
        int hours = config.getDismissDurationHours();
        // true when the last timestamp lies within the configured number of hours
        boolean recent = false;
        // Zero hours or a negative lastTimestamp leaves recent false. The window is computed in
        // long arithmetic: with hours = 24 it is 86,400,000 ms, so a lastTimestamp one hour old
        // counts as recent.
        if (hours != 0 && lastTimestamp >= 0 && System.currentTimeMillis() - lastTimestamp < hours * 3600000L) {
            recent = true;
        }
        // The checks run in order, so NO_TIMESTAMP wins whenever the new label is enabled and
        // timestamp is -1. Otherwise, with red dot enabled, flag true and recent false, the result
        // is FLAGGED; the same inputs with recent true give NONE.
        return (config.getEnableNewLabel() && timestamp == -1) ? BadgingResult.NO_TIMESTAMP : (config.getEnableRedDot() && flag && !recent) ? BadgingResult.FLAGGED : BadgingResult.NONE;
    }
}
