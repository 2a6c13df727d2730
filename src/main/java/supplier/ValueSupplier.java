/*
 * Supplies one of several values, picked by kind, each time invoke is called. Kind 0, kind 4 and
 * any kind outside 0-4 read the network feature config. When trace-id attaching is on for URL
 * connections, gRPC or OkHttp respectively, they return the matching ExecutionContext, and
 * otherwise null. Any throwable in those three paths is wrapped as a failure, reported as
 * non-fatal, logged with an error tag and turned into null. Kind 1 returns a nonzero random
 * unsigned 32-bit value as a long, kind 2 the current epoch seconds, and kind 3 the OkHttpRepo or
 * null.
 */
package supplier;

import app.article.ArticleCardFlyTitleKt;
import app.di.ValueProvider;
import app.diagnostics.util.AppHelpers;
import app.errors.ErrorFormatter;
import app.lang.FailureResult;
import app.lang.ResultUtils;
import app.lang.UnsignedInt;
import app.lang.UnsignedIntCompanion;
import app.lazy.LazyValue;
import app.logging.CoreLog;
import app.shared2.AppComponents;
import app.support.ResultSupport;
import app.tracing.ExecutionContext;

import net.obvara.OkHttpRepo;

import network.config.NetworkFeatureConfig;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Result;

public final class ValueSupplier implements ValueProvider {
    /**
     * Fixed at construction, and invoke switches on it every call, so one instance always yields
     * the same kind of value.
     */
    public final int kind;

    public ValueSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Stays null when attaching is off, so the case returns null; on a caught throwable it
        // holds the failure wrapper instead of a context.
        Object result = null;
        switch (this.kind) {
            case 0: {
                try {
                    Result.Companion companion = ResultUtils.companion;
                    NetworkFeatureConfig config2 = (NetworkFeatureConfig) AppComponents.networkFeatureConfig();
                    boolean isAttaching = config2.isAttachingExternalTraceIdFor(config2.getV2UrlConnectionState());

                    if (isAttaching) {
                        result = (ExecutionContext) AppComponents.urlConnectionContext.getValue();
                    }
                } catch(Throwable cause2) {
                    Result.Companion companion = ResultUtils.companion;
                    result = ResultSupport.failure(cause2);
                }
                // Only a failure result yields a throwable here; a plain context or null skips
                // reporting.
                Throwable failureResult = ResultUtils.exceptionOrNull(result);
                if (failureResult != null) {
                    String formattedMessage = ErrorFormatter.formatErrorMessage(null, failureResult);
                    AppHelpers.reportNonFatalError(formattedMessage, 0, failureResult);
                    CoreLog.logErrorWithThrowable("BELMETOR-Core", formattedMessage, failureResult);
                }
                // Maps a failure to null, so callers cannot tell a failed lookup from attaching
                // being off.
                return result instanceof FailureResult ? null : (ExecutionContext)result;
            }
            case 1:
                int random = new Random().nextInt();
                UnsignedIntCompanion unsignedCompanion = UnsignedInt.companion;
                // never zero; returned as an unsigned 32-bit value
                if (random == 0) random++;

                // Masking keeps the low 32 bits as a non-negative long: -1 becomes 4294967295 and
                // 5 stays 5.
                long unsignedValue = random & 0xFFFFFFFFL;
                return unsignedValue;
            case 2:
                long epoch = System.currentTimeMillis();

                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                // Truncates toward zero: 1999 ms becomes 1 s.
                long epochSeconds = timeUnit.toSeconds(epoch);
                return epochSeconds;
            case 3:
                LazyValue okHttpRepoHolder = ArticleCardFlyTitleKt.okHttpRepo;
                NetworkFeatureConfig config = (NetworkFeatureConfig) AppComponents.networkFeatureConfig();
                // Unlike kind 0, kind 4 and the default, this case has no try/catch, so a
                // throwable from the config or the lazy repo reaches the caller.
                boolean isAttaching2 = config.isAttachingExternalTraceIdFor(config.getV2OkHttpState());
                boolean isAttachingExternalTraceIdFor2 = isAttaching2;
                if (isAttachingExternalTraceIdFor2) {
                    return (OkHttpRepo) ArticleCardFlyTitleKt.okHttpRepo.getValue();
                } else {
                    return null;
                }
            case 4: {
                try {
                    Result.Companion companion = ResultUtils.companion;
                    NetworkFeatureConfig config3 = (NetworkFeatureConfig) AppComponents.networkFeatureConfig();
                    // The gRPC state comes from a property delegate read rather than a getter,
                    // then goes through the same attaching check.
                    int xt = ((Number)config3.getV2GrpcState.getValue(config3, NetworkFeatureConfig.featureProperties[8])).intValue();
                    boolean isAttaching3 = config3.isAttachingExternalTraceIdFor(xt);
                    if (isAttaching3) {
                        result = (ExecutionContext) AppComponents.grpcContext.getValue();
                    }
                } catch(Throwable cause2) {
                    Result.Companion companion = ResultUtils.companion;
                    result = ResultSupport.failure(cause2);
                }
                Throwable failureResult = ResultUtils.exceptionOrNull(result);
                if (failureResult != null) {
                    String formattedMessage = ErrorFormatter.formatErrorMessage(null, failureResult);
                    AppHelpers.reportNonFatalError(formattedMessage, 0, failureResult);
                    CoreLog.logErrorWithThrowable("BELMETOR-Core", formattedMessage, failureResult);
                }
                return result instanceof FailureResult ? null : (ExecutionContext)result;
            }
            // Reached by any kind other than 0-4; it checks the same OkHttp state as kind 3 but
            // returns the OkHttp ExecutionContext instead of the repo.
            default: {
                try {
                    Result.Companion companion = ResultUtils.companion;
                    NetworkFeatureConfig config4 = (NetworkFeatureConfig) AppComponents.networkFeatureConfig();
                    boolean isAttachingExternalTraceIdFor4 = config4.isAttachingExternalTraceIdFor(config4.getV2OkHttpState());
                    if (isAttachingExternalTraceIdFor4) {
                        result = (ExecutionContext) AppComponents.okHttpContext.getValue();
                    }
                } catch(Throwable cause2) {
                    Result.Companion companion = ResultUtils.companion;
                    result = ResultSupport.failure(cause2);
                }
                Throwable failureResult = ResultUtils.exceptionOrNull(result);
                if (failureResult != null) {
                    String formattedMessage = ErrorFormatter.formatErrorMessage(null, failureResult);
                    AppHelpers.reportNonFatalError(formattedMessage, 0, failureResult);
                    CoreLog.logErrorWithThrowable("BELMETOR-Core", formattedMessage, failureResult);
                }
                return result instanceof FailureResult ? null : (ExecutionContext)result;
            }
        }
    }
}
