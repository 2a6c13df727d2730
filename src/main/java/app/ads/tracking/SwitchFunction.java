/*
 * A single Function0 implementation whose invoke() returns one of many small no-argument results,
 * chosen by the integer id given at construction. Ids 2 to 7, 9, 10, 15 to 17, 26 to 28 and any id
 * outside 0 to 28 all return Unit.INSTANCE. The other ids return a clock reading, a fixed message,
 * true, a shared default object, a new PackedSize, null, or the result of a static factory call.
 */
package app.ads.tracking;

import android.os.SystemClock;

import androidx.compose.runtime.ProvidableCompositionLocal;

import app.home.CarouselCollectionItems;
import app.home.HomeCompositionLocals;
import app.home.PackedSize;
import app.lookalike.LookalikeRepositoryImpl;
import app.sync2.ArticleEvent;

import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFc1aSDK;
import com.appsflyer.internal.AFc1jSDK;
import com.appsflyer.internal.AFg1oSDK;
import com.appsflyer.internal.AFj1eSDK;
import com.welredor.android.engine.model.LookalikeData;
import com.sourcepoint.mobile_core.Coordinator;
import com.sourcepoint.mobile_core.network.ErrorMetricsRequest;

import dispatch.DispatcherHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import scheduling.BaseDispatcher;
import scheduling.DispatcherDefaults;

public final /* synthetic */ class SwitchFunction implements Function0 {
    /**
     * Fixed at construction and final, so one instance always takes the same branch in invoke.
     */
    public final /* synthetic */ int $r8$classId;

    public /* synthetic */ SwitchFunction(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Example: new SwitchFunction(0).invoke() returns a boxed Long of milliseconds since boot,
        // while new SwitchFunction(12).invoke() builds a new PackedSize on every call.
        switch (this.$r8$classId) {
            case 0:
                // elapsedRealtime counts from boot and includes deep sleep, so wall-clock changes
                // do not affect it.
                return Long.valueOf(SystemClock.elapsedRealtime());
            case 1:
                LookalikeData emptyData = LookalikeRepositoryImpl.EMPTY_DATA;
                // Returns a fixed message text, not lookalike data.
                return "Error fetching lookalike data";
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                float defaultValue = ArticleEvent.DEFAULT_VALUE;
                // The primitive true is autoboxed to Boolean.TRUE.
                return true;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                BaseDispatcher dispatcher = DispatcherHolder.INSTANCE;
                return DispatcherDefaults.INSTANCE;
            case 12:
                return new PackedSize(1L);
            case 13:
                ProvidableCompositionLocal local = HomeCompositionLocals.LOCAL;
                // Callers of id 13 must accept a null result.
                return null;
            case 14:
                return CarouselCollectionItems.DEFAULT;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                // Ids 18 to 25 each return whatever the named static method gives, passed through
                // unchanged.
                return AFLogger.f();
            case 19:
                return AFLogger.a();
            case 20:
                return AFc1aSDK.f();
            case 21:
                return AFc1jSDK.a();
            case 22:
                return AFg1oSDK.a();
            case 23:
                return AFj1eSDK.a();
            case 24:
                return Coordinator.a();
            case 25:
                return ErrorMetricsRequest.a();
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            // Negative or unknown ids return Unit.INSTANCE instead of throwing.
            default:
                return Unit.INSTANCE;
        }
    }
}
