package app.entitlements.model

import app.paywall.ContentAccessResolver
import com.bumptech.glide.d_2
import zg0.Content
import contentaccess.ContentState
import network.CheckIsNetworkAvailableUseCase

/**
 * Coroutine body whose work is picked by [kind]: 0 checks the network, anything else resolves
 * content access.
 */
internal class ContentFetchContinuation(
  private val iterator: ChangeList2,
  private val kind: Int
) : suspend (Any?) -> Any? {
  override suspend fun invoke(scope: Any?): Any? {
    return when (kind) {
      0 -> {
        // Only works on a ChangeList2 from the use-case constructor; the copy constructor stores
        // vectors here, so the cast throws.
        val counter = iterator.changes as CheckIsNetworkAvailableUseCase
        counter.invoke()
      }
      else -> {
        d_2.D((iterator.buffer as ContentAccessResolver).resolve(Content(ContentState.Empty, null)))
      }
    }
  }
}
