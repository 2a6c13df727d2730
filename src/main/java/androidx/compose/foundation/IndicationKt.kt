/*
 * Supplies an Indication through a composition local and attaches one to an interaction source.
 * Modifier.indication chooses a path by type: a null indication leaves the modifier unchanged, an
 * IndicationNodeFactory becomes a node element, and any other indication goes through a composed
 * modifier. The composable a wraps the instance it gets from rememberUpdatedInstance in an
 * IndicationModifier.
 */
@file:JvmName("IndicationKt")

package androidx.compose.foundation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import com.google.android.gms.internal.measurement.a4_2
import inspector.InspectorInfoLambda
import interaction.InteractionSource
import app.coroutines2.ClickHandler
import androidx.compose.ui.Modifier

/**
 * The default factory runs only when no ancestor in the tree provides a value.
 */
public val LocalIndication: ProvidableCompositionLocal<Indication> =
    compositionLocalOf(defaultFactory = ClickHandler(6))

@Composable
public fun a(
    indication: Indication,
    interactionSource: InteractionSource,
    modifier: Modifier,
): Modifier {
    val instance = indication.rememberUpdatedInstance(interactionSource)
    // Keying remember on the instance rebuilds the wrapper only when rememberUpdatedInstance hands
    // back a different instance.
    return remember(instance) { IndicationModifier(instance) }
}

public fun Modifier.indication(
    interactionSource: InteractionSource,
    indication: Indication?,
): Modifier {
    if (indication == null) {
        return this
    }
    if (indication is IndicationNodeFactory) {
        return then(IndicationModifierElement(interactionSource, indication))
    }
    // Older indications need a composed modifier to remember their instance
    return a4_2.j(
        this,
        if (isDebugInspectorInfoEnabled) InspectorInfoLambda(1, interactionSource, indication) else NoInspectorInfo,
        x1(0, indication, interactionSource),
    )
}
