/*
 * Keeps a deep link that arrived while it had to wait (pending_deep_link_uri and
 * pending_deep_link_referrer) in a saved state handle, so it survives process death.
 */
package app.usecases

import androidx.lifecycle.SavedStateHandle

class PendingDeepLinkStore(val savedStateHandle: SavedStateHandle)
