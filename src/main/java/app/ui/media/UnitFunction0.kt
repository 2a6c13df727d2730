/*
 * A zero-argument function that does nothing, shared through one instance built with arity 0.
 */
package app.ui.media

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class UnitFunction0(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
  companion object {
    @JvmField val instance = UnitFunction0(0)
  }

  override fun invoke() = Unit
}
