/*
 * Builds a new CacheHandler whose CacheConfig obtains its Context and root directory through the
 * AppContextGetter and AttachmentDirGetter function objects.
 */
package app.di6

import android.content.Context
import dispatch2.CacheConfig
import java.io.File
import v8.CacheHandler

internal object CacheHandlerFactory : () -> CacheHandler {
    override fun invoke(): CacheHandler {
        val contextProvider: () -> Context = AppContextGetter
        val diskDirProvider: (Context) -> File = AttachmentDirGetter
        return CacheHandler(CacheConfig(ctxGetter = contextProvider, rootDirGetter = diskDirProvider))
    }
}
