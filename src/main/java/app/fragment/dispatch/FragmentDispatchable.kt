package app.fragment.dispatch

/**
 * A fragment that names itself for the screens it is reported under, by a fixed name that does
 * not change when the class is renamed.
 */
interface FragmentDispatchable {
    val fragmentName: String
}
