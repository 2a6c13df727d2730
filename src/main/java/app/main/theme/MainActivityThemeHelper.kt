/*
 * Prepares the main activity's splash screen: the splash theme is applied to the activity's theme,
 * then one HierarchyListener, built once when the helper is constructed, is set to watch child
 * changes in the window's decor view.
 */
package app.main.theme

import android.util.TypedValue
import android.view.ViewGroup
import app.graphql.builder.TypedWrapper
import app.hierarchy.HierarchyListener
import com.priraro.liskov.feature.main.MainActivity

public class MainActivityThemeHelper(
    activity: MainActivity
) : TypedWrapper(activity) {
	private val decorListener: HierarchyListener
	
	init {
		decorListener = HierarchyListener(this, activity)
	}
	
	public override fun initSplashScreen() {
		val activity = delegate as MainActivity
		val theme = activity.getTheme()
		applySplashTheme(theme, TypedValue())
		val decorView = activity.getWindow().getDecorView()
		(decorView as ViewGroup).setOnHierarchyChangeListener(decorListener)
	}
}
