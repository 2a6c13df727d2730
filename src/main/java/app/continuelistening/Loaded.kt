/*
 * A subclass of a4_2 holding the loaded list of continue-listening sections.
 */
package app.continuelistening

import com.google.android.gms.internal.measurement.a4_2
import kotlinx.collections.immutable.ImmutableList

data class Loaded(
    val items: ImmutableList<ContinueListeningSectionUiModel>
) : a4_2()
