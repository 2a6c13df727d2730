package tracker

/**
 * Watches the article ids of a page's teasers: [observe] calls back when the ids differ from the
 * ones it saw last (a page that has loaded more teasers), and not on the first look.
 */
class TeaserIdsObserver {
    private var observed: List<String>? = null

    fun observe(ids: List<String>, onChanged: () -> Unit) {
        val changed = observed != null && observed != ids
        observed = ids
        if (changed) onChanged()
    }
}
