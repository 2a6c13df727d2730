package injection

/**
 * A fragment that names itself with a fixed string, so that what it reports (screen spans,
 * traces) keeps its name if the class is renamed or moved.
 */
interface InjectableFragment {
    fun getFragmentName(): String
}
