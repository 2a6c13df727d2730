/*
 * A semantics block that sets no properties, so callers get only the modifier's other effects.
 */
package app.videohome

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.functions.Function1

object SemanticsIgnoreLambda : Function1<SemanticsPropertyReceiver, Unit> {
	override fun invoke(semanticsScope: SemanticsPropertyReceiver) {
		// no-op
	}
}
