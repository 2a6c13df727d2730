/*
 * Supplies small Compose pieces for the Airship debug screen: a title bar, a back icon, and the
 * Copy and preference-centre labels. Each piece is wrapped in a lambda property so it can be
 * handed straight to a slot parameter. Each composable only reads a string resource and emits one
 * element, and the matching val simply calls it. Because the lambdas are properties of a single
 * object, every caller receives the same instance.
 */
package airship.debug

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.compose.TopTitleAppBar
import app.ui.icons.OtherIcons
import com.priraro.lamarr.R

/**
 * internal keeps these pieces visible only within the same module.
 */
internal object AirshipDebugComposables {

    /**
     * Composable lambda that displays a title bar for the user information section.
     *
     * @see TopTitleAppBar Composable function for displaying the title bar.
     * @see stringResource Composable function for accessing string resources.
     */
    val userInfoTitleLambda: @Composable () -> Unit = { userInfoTitleBar() }

    /**
     * Composable function that displays a title bar for user information.
     *
     * This function creates a top title app bar with a title text.
     * The title text is retrieved from the string resource identified by `R.string.airship_user_information`.
     *
     * @see TopTitleAppBar Composable function for creating a top app bar with a title.
     * @see stringResource Function for retrieving string resources.
     */
    @Composable
    private fun userInfoTitleBar() {
        // stringResource reads the current configuration, so the title follows locale changes on
        // recomposition.
        TopTitleAppBar(title = stringResource(id = R.string.airship_user_information))
    }

    /**
     * Composable lambda that displays a back icon,
     * typically used in navigation bars or as a back button.
     */
    val backIconLambda: @Composable () -> Unit = { backIcon() }

    /**
     * Composable function that displays a back icon.
     *
     * The icon's content description is retrieved from string resources and localized.
     *
     * The function uses `OtherIcons.backScreenNoBackgroundVector` for the icon,
     * and `stringResource` to get the localized content description.
     */
    @Composable
    private fun backIcon() {
        // A non-null contentDescription lets accessibility services announce the icon.
        Icon(
            OtherIcons.backScreenNoBackgroundVector,
            contentDescription = stringResource(id = R.string.navigation_back_content_description),
        )
    }

    /**
     * The RowScope receiver makes the type match row-content slots such as a button's content; the
     * body itself draws on nothing from the scope.
     */
    val copyAtLine117Lambda: (@Composable RowScope.() -> Unit) = { copyButtonAtLine117() }

    @Composable
    fun RowScope.copyButtonAtLine117() {
        // Emits only the Copy string; any click handling belongs to whatever slot this text is
        // placed in.
        Text(
            text = stringResource(id = R.string.airship_copy),
        )
    }

    /**
     * Same shape as the copy lambdas, but shows the preference-centre string instead of the Copy
     * string.
     */
    val prefCentreLambda: (@Composable RowScope.() -> Unit) = { prefCentreText() }

    @Composable
    fun RowScope.prefCentreText() {
        Text(
            text = stringResource(id = R.string.airship_pref_centre),
        )
    }

    /**
     * Shows the same Copy text as copyAtLine117Lambda; a separate property gives each call site
     * its own named lambda.
     */
    val copyAtLine196Lambda: (@Composable RowScope.() -> Unit) = { copyButtonAtLine196() }

    @Composable
    fun RowScope.copyButtonAtLine196() {
        Text(
            text = stringResource(id = R.string.airship_copy),
        )
    }

    val copyAtLine218Lambda: (@Composable RowScope.() -> Unit) = { copyButtonAtLine218() }

    /**
     * Public extension, so it can also be called directly inside any RowScope, not only through
     * copyAtLine218Lambda.
     */
    @Composable
    fun RowScope.copyButtonAtLine218() {
        Text(
            text = stringResource(id = R.string.airship_copy),
        )
    }
}
