/*
 * Runs as a two-argument suspend function over SdkConfiguration.CoreEngineAbTest values and stores
 * in the owner's cachedResult whether the test passes. invoke makes a fresh instance through
 * create, binds the value, and runs invokeSuspend once; the body never suspends.
 */
package app.init;

import app.core.AppCompatDelegateBase;
import com.welredor.android.config.api.model.SdkConfiguration;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CoreEngineAbTestCollector extends af1.i_2 implements Function2 {
    public Object value;

    public CoreEngineAbTestCollector(RustEngineAbTestDecider owner, ye1.a_2 continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    public final RustEngineAbTestDecider owner;

    @Override
    public final ye1.a_2 create(Object value, ye1.a_2 continuation) {
        CoreEngineAbTestCollector coreEngineAbTestCollector = new CoreEngineAbTestCollector(owner, continuation);
        coreEngineAbTestCollector.value = value;
        return coreEngineAbTestCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any first argument other than a CoreEngineAbTest throws ClassCastException, while null
        // passes the cast and reaches the null branch below.
        return ((CoreEngineAbTestCollector) create((SdkConfiguration.CoreEngineAbTest) obj, (ye1.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ze1.a_2 coroutineSingletons = ze1.a_2.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(obj);
        SdkConfiguration.CoreEngineAbTest coreEngineAbTest = (SdkConfiguration.CoreEngineAbTest) value;
        RustEngineAbTestDecider rustEngineAbTestDecider = owner;
        // A null configuration skips evaluateTest and stores false; otherwise the decider's
        // verdict is stored, overwriting the previous one.
        boolean evaluateTest = coreEngineAbTest != null ? rustEngineAbTestDecider.evaluateTest(coreEngineAbTest) : false;
        rustEngineAbTestDecider.cachedResult.set(evaluateTest);
        return Unit.INSTANCE;
    }
}
