package app.util10

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.Contexts

/**
 * Look-ups that fragments and receivers share: the navigation controller of a fragment's host, and
 * the application behind a context.
 */
object AppUtils {

    /** The controller of the navigation host that holds [fragment]; throws if there is none. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** The application behind [context], unwrapping context wrappers. */
    @JvmStatic
    fun findApplication(context: Context): Application = Contexts.getApplication(context)
}
