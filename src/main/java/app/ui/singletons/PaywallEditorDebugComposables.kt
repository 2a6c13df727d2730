/*
 * Holds two composable bodies for a paywall editor debug screen: a reset-tooltip button label run
 * in a RowScope, and editor content built from fixed sample state. editorContent exposes the
 * second as a plain function taking a Composer and an Int, so ComposableLambdaDispatcher can run
 * it under id 0.
 */
package app.ui.singletons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.feature.base.PaywallEditorDebugUiState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import app.theme.Dimens
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import androidx.compose.ui.Modifier.Companion as ModifierCompanion

object PaywallEditorDebugComposables {

    /** Label of the secondary button that resets the debug tooltips. */
    val secondaryButtonLambda: @Composable RowScope.() -> Unit = @Composable {
        // The string is resolved during composition, so it follows the current resources, and is
        // then wrapped as an AnnotatedString because LiskovText takes one.
        val text1 = AnnotatedText(stringResource(R.string.debug_menu_reset_tooltip_button))
        LiskovText(
            text = text1,
            style = Tier1Two,
            // Horizontal padding only; the second value is left at its default (mask 2).
            modifier = m3_2.c(ModifierCompanion, Dimens.horizontalPadding, 0.0f, 2),
        )
    }

    /** Editor debug content filled with sample presets and empty links. */
    val editorContentLambda: ComposableLambda = composableLambdaInstance(1445306661, false, @Composable {
        // These lists are plain locals, not remembered, so they are rebuilt on every recomposition
        // of this body.
        val editorPresets = listOf("Editor Type 1", "Editor Type 2")
        val productTypes = listOf("Product Type 1", "Product Type 2")
        val offersAndDiscountPaywallTypes = listOf("No Offers/Discounts", "With Offers/Discounts")
        // editorPreset equals the first entry of editorPresets, and selectedProductTypeIndex 0
        // picks "Product Type 1", so the preview starts on the first option of each list. people
        // and countryOfMarket stay empty.
        val uiState = PaywallEditorDebugUiState(
            privacyPolicyUrl = "",
            termsConditionsUrl = "",
            termsLink = "",
            privacyLink = "",
            autoRenewalLink = "",
            subscriptionTermsLink = "",
            manageSubscriptionLink = "",
            editorPreset = "Editor Type 1",
            selectedProductTypeIndex = 0,
            people = emptyList(),
            countryOfMarket = emptyList(),
            productTypes = productTypes,
            editorPresets = editorPresets,
            offersAndDiscountPaywallTypes = offersAndDiscountPaywallTypes,
        )
        // onEvent does nothing, so every event the content emits is dropped and the shown state
        // never changes.
        PaywallEditorDebugContent(
            uiState = uiState,
            onEvent = {},
        )
    })

    /**
     * Passes the composer and the Int straight to the stored lambda's two-argument invoke, which
     * runs the body built above.
     */
    fun editorContent(composer: Composer, changed: Int) {
        editorContentLambda.invoke(composer, changed)
    }
}
