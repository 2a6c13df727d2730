/*
 * Holds the latest SDK configuration in two forms, an Rx subject and a coroutine shared flow, and
 * ConfigLoadFunction feeds both with each value.
 */
package app.provider2

import com.welredor.android.config.api.model.SdkConfiguration
import io.reactivex.subjects.b_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class ConfigStateStore : ConfigProvider {
  val configSubject: b_2<SdkConfiguration> = b_2()
  val configObservable = configSubject
  /**
   * With replay 1 and DROP_OLDEST, tryEmit always succeeds and new collectors see only the newest
   * configuration.
   */
  val configFlow = MutableSharedFlow<SdkConfiguration>(
    replay = 1,
    extraBufferCapacity = 0,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val sharedConfigFlow = configFlow
}
