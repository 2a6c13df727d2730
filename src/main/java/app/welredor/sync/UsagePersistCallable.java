/*
 * Deferred work for usage syncing, with the variant fixed by the constructor used. Variant 0
 * builds a usage entity stamped with the current time and runs a transaction on the identity DAO's
 * database, returning a List; variant 1 builds an RxJava chain from the first configuration the
 * config provider emits. The shared fields hold different types per variant, and each constructor
 * sets the matching variant so the casts in call line up.
 */
package app.welredor.sync;

import androidx.compose.foundation.f3_2;

import androidx.compose.foundation.layout.u0;

import com.welredor.android.config.api.model.SdkConfiguration;

import app.event4.TelemetryHub;

import app.bootstrap.AppUtils;

import app.config.ConfigProvider;

import app.config.ConfigProviderImpl;

import app.identity.IdentityDao;

import app.mapping.MapTransformer;

import feature.player.composables.MultiActionLambda;

import io.reactivex.Single;

import io.reactivex.internal.operators.maybe.g;

import io.reactivex.internal.operators.single.f_2;

import soltavan.SoltaVanUsageEntity;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UsagePersistCallable implements Callable {
  public final int variant;
  public final Object source;
  public final Object config;
  public final String usageKey;
  public final Object usageMap;

  public UsagePersistCallable(UsageSyncState source, SdkConfiguration config, String usageKey,
      LinkedHashMap usageMap) {
    this.variant = 0;
    this.source = source;
    this.config = config;
    this.usageKey = usageKey;
    this.usageMap = usageMap;
  }

  @Override
  public final Object call() {
    switch (this.variant) {
      case 0: {
        UsageSyncState source = (UsageSyncState) this.source;
        SdkConfiguration config = (SdkConfiguration) this.config;
        LinkedHashMap usageMap = (LinkedHashMap) this.usageMap;
        IdentityDao identityDao = source.dao;
        // Taken from the SDK configuration and handed to the transaction block along with the
        // entity.
        int maxCount = config.p_2;
        // Date(long) reads the value as epoch milliseconds, so currentTimeFunc must return a Long
        // or the cast throws.
        SoltaVanUsageEntity entity = new SoltaVanUsageEntity(0L, new Date(((Long) source.currentTimeFunc.invoke()).longValue()), this.usageKey, usageMap);

        return (List) AppUtils.runInTransaction(identityDao.db, false, true, new f3_2(identityDao, maxCount, entity, 5));
      }
      default: {
        TelemetryHub hub = (TelemetryHub) this.source;
        Function1 mapper = (Function1) this.config;
        Function0 fallback = (Function0) this.usageMap;
        // firstOrError yields a Single that errors if configs completes before emitting; the
        // provider must be a ConfigProviderImpl or the cast throws.
        Single single = ((ConfigProviderImpl) (ConfigProvider) hub.configProvider).configs.firstOrError();
        u0 mapFunction = new u0(mapper, 3);
        f_2 mapped = new f_2(single, mapFunction, 1);
        MultiActionLambda action = new MultiActionLambda(18, hub, fallback, this.usageKey);
        MapTransformer transformer = new MapTransformer(action, 3);
        return new g(2, mapped, transformer);
      }
    }
  }

  public UsagePersistCallable(TelemetryHub hub, Function1 mapper, Function0 fallback, String usageKey) {
    this.variant = 1;
    this.source = hub;
    this.config = mapper;
    this.usageMap = fallback;
    this.usageKey = usageKey;
  }
}
