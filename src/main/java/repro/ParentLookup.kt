package repro

/** Maps a provider to its current parent. */
internal object ParentLookup : Function1<ConnectivityState, ImageAttachment?> {
    /**
     * Stateless singleton that forwards to the provider's own getCurrentParent.
     */
    override fun invoke(provider: ConnectivityState): ImageAttachment? = provider.getCurrentParent()
}
