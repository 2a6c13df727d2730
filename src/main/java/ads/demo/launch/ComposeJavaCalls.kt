/*
 * Written: the Compose members that the first commit's decompiled
 * ads/demo/launch/DesignPreviewsScreenKt.java calls, in forms that Java source can name. Kotlin
 * compiles a member that takes or gives a value class (Dp, Color, TextUnit, TextAlign) under a
 * mangled name (background-bw27NRU, Text-Nvy7gAk, Updater.set-impl ...), which Java can't write;
 * each function here is that member under the decompiled name, with the same parameters, and only
 * calls it. The layout node's type (ComposeUiNode) is internal to Kotlin callers, so the node
 * updates take it as a type parameter.
 */
@file:JvmName("ComposeJavaCalls")

package ads.demo.launch

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.ui.theme.AppDimens
import app.ui.theme.ColorTokens

@JvmName("background_bw27NRU")
fun background(modifier: Modifier, color: Color, shape: Shape): Modifier = modifier.background(color, shape)

@JvmName("padding_3ABfNKs")
fun padding(modifier: Modifier, all: Dp): Modifier = modifier.padding(all)

@JvmName("padding_qDBjuR0")
fun padding(modifier: Modifier, start: Dp, top: Dp, end: Dp, bottom: Dp): Modifier =
    modifier.padding(start = start, top = top, end = end, bottom = bottom)

@JvmName("padding_VpY3zN4")
fun padding(modifier: Modifier, horizontal: Dp, vertical: Dp): Modifier =
    modifier.padding(horizontal = horizontal, vertical = vertical)

@JvmName("height_3ABfNKs")
fun height(modifier: Modifier, height: Dp): Modifier = modifier.height(height)

@JvmName("spacedBy_0680j_4")
fun spacedBy(space: Dp): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space)

@JvmName("sp")
fun sp(value: Int): TextUnit = value.sp

/** TextAlign by its value: 1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End (the order of values()). */
@JvmName("textAlign")
fun textAlign(value: Int): TextAlign? = TextAlign.values()[value - 1]

@JvmName("paletteBackground")
fun paletteBackground(colors: ColorTokens): Color = colors.palette.background

@JvmName("paletteText")
fun paletteText(colors: ColorTokens): Color = colors.palette.text

@JvmName("paletteDivider")
fun paletteDivider(colors: ColorTokens): Color = colors.palette.divider

@JvmName("dimensMedium")
fun dimensMedium(): Dp = AppDimens.medium

@JvmName("dimensLarge")
fun dimensLarge(): Dp = AppDimens.large

@JvmName("textStyle")
fun textStyle(color: Color, fontWeight: FontWeight?, fontFamily: FontFamily?, platformStyle: PlatformTextStyle?): TextStyle =
    TextStyle(color = color, fontWeight = fontWeight, fontFamily = fontFamily, platformStyle = platformStyle)

/** Updater's constructor: the node's updater is the composer itself. */
@JvmName("constructor_impl")
fun updater(composer: Composer): Composer = composer

/** Updater.set: the value is given to the node when it is new or has changed. */
@JvmName("set_impl_2")
fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
    if (composer.inserting || composer.rememberedValue() != value) {
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}

/** Updater.reconcile: the block runs on the node at every composition. */
@JvmName("reconcile_impl")
fun <T> reconcile(composer: Composer, block: T.() -> Unit) {
    composer.apply<Unit, T>(Unit) { block() }
}

/** A layout node's measure policy and composition locals, set as a node's first updates. */
@JvmName("initNode")
fun <T> initNode(
    composer: Composer,
    measurePolicy: MeasurePolicy,
    setMeasurePolicy: T.(MeasurePolicy) -> Unit,
    localMap: CompositionLocalMap,
    setLocalMap: T.(CompositionLocalMap) -> Unit,
): Composer {
    set(composer, measurePolicy, setMeasurePolicy)
    set(composer, localMap, setLocalMap)
    return composer
}

/** A layout node's composite key hash, then its reconcile step. */
@JvmName("updateKeyHash")
fun <T> updateKeyHash(
    keyHash: Int,
    composer: Composer,
    setKeyHash: T.(Int) -> Unit,
    reconcileComposer: Composer,
    reconcileBlock: T.() -> Unit,
) {
    set(composer, keyHash, setKeyHash)
    reconcile(reconcileComposer, reconcileBlock)
}

@Composable
@JvmName("Text_Nvy7gAk")
fun Text(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    autoSize: TextAutoSize? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    androidx.compose.material3.Text(
        text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
        textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
    )
}

@Composable
@JvmName("HorizontalDivider_9IZ8Weo")
fun Divider(modifier: Modifier = Modifier, thickness: Dp, color: Color) {
    HorizontalDivider(modifier, thickness, color)
}
