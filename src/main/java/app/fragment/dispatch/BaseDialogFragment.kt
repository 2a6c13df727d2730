/*
 * A full-screen dialog fragment of the app: a DialogFragment that names itself for tracking
 * (fragmentName), as the app's fragments do.
 */
package app.fragment.dispatch

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment(), FragmentDispatchable
