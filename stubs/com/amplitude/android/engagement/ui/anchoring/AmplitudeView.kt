// Stand-in for the anchoring of Amplitude's engagement SDK (a guide's tooltip is pinned to the
// element that carries its tag), which no registry serves: the element gets its tag as a semantics
// property, where the SDK looks it up; the stand-in shows no guide.
package com.amplitude.android.engagement.ui.anchoring

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.amplitude.android.engagement.AmplitudeEngagement

/** The tag of the element a guide may be pinned to. */
val AmplitudeViewTag = SemanticsPropertyKey<String>("AmplitudeViewTag")

var SemanticsPropertyReceiver.amplitudeViewTag by AmplitudeViewTag

/** Marks this element with [tag] for [engagement]'s guides; a null tag marks nothing. */
fun Modifier.amplitudeView(engagement: AmplitudeEngagement, tag: String?): Modifier =
    if (tag == null) this else semantics { amplitudeViewTag = tag }
