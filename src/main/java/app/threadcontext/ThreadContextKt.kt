/*
 * Saves and restores per-thread state for the thread context elements of a coroutine context.
 * updateState turns the context or a given state into a saved value: the NO_THREAD_ELEMENTS
 * marker, an ArticleTeaserData filled by a fold, or one element's own updated state. restoreState
 * takes that saved value back and undoes it for the same context.
 */
package app.threadcontext

import app.teaser.IndexedFunction22
import com.android.billingclient.api.v_2
import coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

// Marker state used when the context holds no thread context elements
@JvmField
val NO_THREAD_ELEMENTS = v_2("NO_THREAD_ELEMENTS", 4, false)

@JvmField
val countAll = IndexedFunction22(27)

@JvmField
val countOne = IndexedFunction22(28)

@JvmField
val restoreState = IndexedFunction22(29)

/**
 * Expects the value updateState returned for this context; the marker does nothing, and an
 * ArticleTeaserData restores each stored element with the value at the same index.
 */
fun restoreState(context: CoroutineContext, oldState: Any?) {
   if (oldState !== NO_THREAD_ELEMENTS) {
      if (oldState is ArticleTeaserData) {
         val elements = oldState.elements
         var index: Int = elements.size - 1
         if (index >= 0) {
            // Elements are restored in reverse order
            while (true) {
               // next is computed first so the loop stops after index 0; with three elements,
               // indexes 2, 1 and 0 are restored in turn.
               val next: Int = index - 1
               val element = elements[index]
               element!!.restoreThreadContext(context, oldState.values[index])
               if (next < 0) {
                  break
               }

               index = next
            }
         }

         return
      }

      // Any other saved value belongs to one element, found by folding the context with countOne.
      val element = context.fold(null, countOne) as ThreadContextElement<Any?>
      element.restoreThreadContext(context, oldState)
   }
}

fun countElements(context: CoroutineContext): Any {
   // Folds countAll over the context starting from 0.
   val count: Any? = context.fold(0, countAll)
   return count!!
}

fun updateState(context: CoroutineContext, oldState: Any?): Any? {
   // A null oldState makes the state come from counting the context's elements.
   val state: Any = oldState ?: countElements(context)

   // A zero count means nothing to save, and restoreState later ignores the returned marker.
   if (state === 0) {
      return NO_THREAD_ELEMENTS
   } else if (state is Int) {
      // A nonzero count sizes an ArticleTeaserData, which the restoreState fold then fills.
      return context.fold(ArticleTeaserData(state, context), restoreState)
   } else {
      return (state as ThreadContextElement<Any?>).updateThreadContext(context)
   }
}
