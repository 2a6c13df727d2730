/*
 * Loads drawables by resource id through the stored context and chooses a loader type by kind.
 */
package app.resources2

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.cleanup.ArrayUtils
import app.image.ImageSource
import app.nestedscroll.DispatchLambda
import app.result.LazyFactory

class DrawableResource(private val context: Context, private val kind: Int) : ContextMenuItems, ResourceLoader, ImageSource {
	/**
	 * This constructor fixes kind at 2, so createLoader takes its else branch.
	 */
	constructor(context: Context) : this(context, 2) {
		LazyFactory.createLazy(DispatchLambda(this, 22))
	}

	override val resourceClass: Class<Drawable>
		get() = Drawable::class.java
	/**
	 * Reading resource always returns the context, not a Drawable.
	 */
	override var resource: Any?
		get() = context
		set(value) {
			value as Drawable?
		}

	override fun createDrawable(resId: Int, theme: Resources.Theme?, resources: Resources): Drawable? {
		return ArrayUtils.loadDrawable(context, context, resId, theme)
	}
	override fun createLoader(factory: HintHolder): ChapterBodyItemsKt =
		when (kind) {
			0 -> AudioPlayerAction(context, this)
			else -> ConvivaConnector(context, 1)
		}
}
