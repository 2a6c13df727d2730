package app.entitlements.model

import app.entitlement.iap.AccountStatusChecker
import app.paywall.ContentAccessResolver
import com.bumptech.glide.d_2
import zg0.Content
import contentaccess.ContentState
import coroutines.ChannelFactory
import crashreporting.CrashReportHub
import network.CheckIsNetworkAvailableUseCase

/**
 * Coroutine body whose work is picked by [kind]: 0 checks the network, 1 awaits the account
 * state, anything else resolves content access.
 */
internal class ResourceFetchContinuation(
  private val iterator: CrashReportHub,
  private val kind: Int
) : suspend (Any?) -> Any? {
  override suspend fun invoke(scope: Any?): Any? {
    return when (kind) {
      0 -> {
        // Each branch casts a fixed CrashReportHub slot, so a slot holding another type throws
        // ClassCastException.
        val counter = iterator.tertiary as CheckIsNetworkAvailableUseCase
        counter.invoke()
      }
      1 -> {
        val checker = iterator.secondary as AccountStatusChecker
        ChannelFactory.awaitValue(checker.accountFlow)
      }
      else -> {
        // Resolves access for an empty content state with a null second argument, then passes the
        // result to d_2.D.
        d_2.D((iterator.septenary as ContentAccessResolver).resolve(Content(ContentState.Empty, null)))
      }
    }
  }
}
