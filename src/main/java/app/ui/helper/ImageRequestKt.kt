/*
 * Builds an image request from the UI arguments and hands it to the content slot. Fetching,
 * decoding and transforming all run on the IO dispatcher. The URL keys both the memory and disk
 * caches, and both caches are enabled.
 */
package app.ui.helper

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers as CoroutineDispatchers
import coil.memory.MemoryCache.Key as CacheKey
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import imagestate.ImageRequestArgs

@Composable
fun CachedImageRequest(
    uiState: ImageRequestArgs,
    content: @Composable (ImageRequest) -> Unit,
) {
    val builder = ImageRequestBuilder(LocalContext.current)
    builder.data(uiState.url)
    val dispatcher = CoroutineDispatchers.IO
    builder.fetcherDispatcher(dispatcher)
    builder.decoderDispatcher(dispatcher)
    builder.transformationDispatcher(dispatcher)
    // A null URL leaves the request without a memory cache key.
    builder.memoryCacheKey(uiState.url?.let { CacheKey(it) })
    builder.diskCacheKey(uiState.url)
    // A null placeholder, error or fallback drawable leaves the builder's own default in place.
    uiState.placeholder?.let { builder.placeholder(it) }
    uiState.error?.let { builder.error(it) }
    uiState.fallback?.let { builder.fallback(it) }
    builder.memoryCachePolicy(CachePolicy.ENABLED)
    builder.diskCachePolicy(CachePolicy.ENABLED)
    // Coil's builder resolves its size and scale itself when it builds.
    content(builder.build())
}
