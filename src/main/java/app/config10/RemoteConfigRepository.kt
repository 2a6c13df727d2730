/*
 * Reads two remote configuration values lazily and exposes only their gracePeriod fields. The auth
 * value comes from one service as a JSON string decoded into AuthConfigResponse. The IAP value
 * comes from a second service as a typed config object. Each falls back to a built-in default when
 * reading fails.
 */
package app.config10

import anr.CoreHelper
import auth.model.AuthConfigResponse
import auth.model.AuthUrlsResponse
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.config4.ProductionEndpoints
import app.config4.StagingEndpoints
import jsonformat.IoDispatcherHolder
import kotlin.jvm.internal.y0_2
import app.remoteconfig3.RemoteConfigService2
import app.serial.Serializer
import app.shared.SharedUtils
import app.util5.SchemaMigration

class RemoteConfigRepository(
  iapConfigResponseFactory: SchemaMigration,
  authConfigResponseFactory: CoreHelper,
  private val remoteConfigService: RemoteConfigService2,
  private val amplitudeRemoteConfigService: RemoteConfigService2,
  private val json: IoDispatcherHolder
) {

  /**
   * Computed once, on first read. Any exception from fetching or decoding is caught and replaced
   * by the built-in endpoints below.
   */
  val authConfig by lazy {
    runCatching {
      val jsonString = remoteConfigService.getString(RemoteConfigKey.AUTH_CONFIG)
      // The serializer is resolved from the module for the AuthConfigResponse class, then cast
      // unchecked to its typed form.
      json.decode(
        jsonString,
        SharedUtils.resolveKotlinType(
          json.serializersModule,
          y0_2.b(AuthConfigResponse::class.java)
        ) as Serializer<AuthConfigResponse>
      )
    }.getOrDefault(
      // Built-in endpoints used when the remote value is missing or malformed
      AuthConfigResponse(
        production = AuthUrlsResponse(
          auth0LoginUrl = ProductionEndpoints.emptyUrlA,
          mmaSwitchUrl = ProductionEndpoints.mmaSwitchUrl,
          subscribeUrl = ProductionEndpoints.subscribeUrl,
          myAccountUrl = ProductionEndpoints.myAccountUrl,
        ),
        staging = AuthUrlsResponse(
          auth0LoginUrl = StagingEndpoints.emptyUrlA,
          mmaSwitchUrl = StagingEndpoints.mmaSwitchUrl,
          subscribeUrl = StagingEndpoints.subscribeUrl,
          myAccountUrl = StagingEndpoints.myAccountUrl,
        ),
      )
    ).gracePeriod
  }

  val iapConfig by lazy {
    runCatching {
      val config = amplitudeRemoteConfigService.getConfig(RemoteConfigKey.IAP_CONFIG)
      // A config of any other type also yields the default, so a wrong type and an exception both
      // end in the same value.
      config as? RemoteConfig.IAPConfig ?: SchemaMigration.createIapConfig()
    }.getOrDefault(
      SchemaMigration.createIapConfig()
    ).gracePeriod
  }
}
