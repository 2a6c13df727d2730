/*
 * Packs many small three-argument lambdas into one class. The tag a selects the behavior, b and c
 * are values captured at construction, and p1 to p3 are the call arguments. Most tags forward b, c
 * and p1 to a composable, together with the Composer in p2 and the Int in p3. Tags 3, 14 and 25 do
 * their work inline: they log a failed retry, set a typeface span, or encode one navigation
 * argument into a route. Each branch casts its arguments, so a value of the wrong type fails at
 * the cast.
 */
package androidx.compose.foundation

import airship.debug.AirshipDebugScreenKt
import airship.debug.AirshipDebugViewModel
import bridatra.CalveRaScreenKt
import bridatra.CalveRaViewModel
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.o3_2
import androidx.compose.foundation.layout.t0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import widget.model.ArticleItem
import articlewidget.ArticleWidgetKt
import auth.debug.AuthDebugScreenKt
import authstate.AuthDebugState
import ui.compose.button.ButtonUiModel
import button.ButtonsKt
import buttonrow.ButtonRowModel
import ui.compose.button.MultiButtonRowKt
import cardmodel.CardUiModel
import cards.CardContentKt
import common.ItemScope
import components.ClickableItemKt
import core.NoBranchException
import editions.EditionsScreenKt
import editionsstate.EditionsState
import app.coroutines4.EntitlementsIapRepositoryImpl
import app.ui.compose3.ExpandableSection
import font.FontResolver
import font.StaticTypefaceResult
import font.WeightSpec
import interaction.IndicationHolder
import interaction.InteractionSource
import interstitial.SpanFontContext
import ads.weeklyinterstitial.WeeklyInterstitialDemoKt
import ads.interstitial.WeeklyInterstitialViewModel
import app.ui.text.FontCache
import androidx.compose.foundation.lazy.LazyItemScope
import app.logging4.SubscriberRegistry
import members.Member
import menu.MenuItemsKt
import app.menu.MenuItem2
import androidx.compose.ui.Modifier
import navigation.RouteBuilder
import navtypes.ArgumentType
import navtypes.CollectionArgumentType
import androidx.compose.foundation.pager.PagerState
import app.feature.base.PaywallEditorDebugScreenKt
import app.feature.base.PaywallViewModel
import paywall.PaywallScreenKt
import paywall.PaywallUiEvent
import paywall.SuccessState
import pdfviewer.PdfPageState
import app.layout.PdfViewerComposeKt
import app.ui.components.PillComponentData
import app.ui.components.PillComponentKt
import app.player.queue.LargePlayerBodyItemsKt
import app.player.ui.PlayerScreenKt
import app.player.state.PlayerMediaControlState
import app.player.ui.PlayerBaseState
import app.preference.compose.TorlaLiaScreenRouteKt
import routes.ParamType
import search.compose.SearchBarKt
import app.search2.SearchStateHandler
import sections.SectionKt
import serialization.RouteSerializer
import settings.SettingsPillKt
import settings.SettingsRowKt
import app.settings3.SettingsViewModel
import spans.CustomTypefaceSpan
import text.SpanAttributes
import app.settings.compose.TextSizeSettingScreenKt
import textsizestate.TextSizeState
import typefaces.TypefaceState
import votes.VoteEvent
import votescope.VoteScope
import voting.VotingKt
import widgetpreview.WidgetContentKt
import widgetpreview.WidgetState
import wrappers.ComposableWrappersExtra

/**
 * The tag a is fixed at construction and decides the branch on every invoke, so b and c must match
 * the types that branch casts them to.
 */
class x1(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Returns whatever the chosen call returns; the inline branches return Unit.
        return when (this.a) {
            0 -> {
                // Tag 0 passes b, c, the Modifier, the Composer and the Int to y1.a.
                y1.a(
                    b as v1,
                    c as InteractionSource,
                    p1 as Modifier,
                    p2 as Composer,
                    p3 as Int
                )
            }

            // The composable branches share one shape: the two captured values first, then the
            // call's scope or Modifier, the Composer, and the trailing Int passed through
            // unchanged.
            1 -> PaywallEditorDebugScreenKt.topAppBarActions(
                b as PaywallViewModel,
                c as MutableState<*>,
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            )

            2 -> WeeklyInterstitialDemoKt.weeklyScaffoldContent(
                b as PagerState,
                c as WeeklyInterstitialViewModel,
                p1 as o3_2,
                p2 as Composer,
                p3 as Int
            )

            // Tag 3 acts as a retry callback that only logs; it neither waits nor retries, and the
            // Long in p3 is only the delay quoted in the message.
            3 -> {
                val repository = b as EntitlementsIapRepositoryImpl
                val productIds = c as List<*>
                val exception = p1 as Exception
                val attempt = p2 as Int
                val delay = p3 as Long

                // The exception is mapped to an error result by the repository's own helper, and
                // that result is logged together with the message.
                val errorResult = EntitlementsIapRepositoryImpl.toErrorResult(repository, exception)
                val logger = SubscriberRegistry.logger
                // The tag is set on the shared logger before the error call. For example, attempt
                // 2 with delay 500 and ids [a, b] logs "Retry attempt 2 failed. Retrying in 500 ms
                // for [a, b]...".
                logger.tag("EntitlementsIapRepositoryImpl")
                logger.logError(
                    errorResult, "Retry attempt $attempt failed. Retrying in $delay ms for $productIds..."
                )
                Unit
            }

            4 -> ButtonsKt.buttonRow(
                b as Function1<*, *>,
                c as ButtonUiModel,
                p1 as t0_2,
                p2 as Composer,
                p3 as Int
            )

            5 -> SectionKt.section(
                b as ExpandableSection,
                c as Function2<*, *, *>,
                p1 as ItemScope,
                p2 as Composer,
                p3 as Int
            )

            6 -> ComposableWrappersExtra.slotPair(
                b as Function2<*, *, *>,
                c as Function2<*, *, *>,
                p1 as t0_2,
                p2 as Composer,
                p3 as Int
            )

            // Tag 7 is a branch where p1 is a composable lambda rather than a scope.
            7 -> PlayerScreenKt.titleContent(
                b as String,
                c as PlayerBaseState,
                p1 as Function2<*, *, *>,
                p2 as Composer,
                p3 as Int
            )

            8 -> LargePlayerBodyItemsKt.bodyItem(
                b as PlayerMediaControlState,
                c as PlayerBaseState,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )

            9 -> SearchBarKt.searchBarContent(
                b as SearchStateHandler,
                c as Function1<*, *>,
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            )

            10 -> TextSizeSettingScreenKt.screenContent(
                b as TextSizeState,
                c as Function1<*, *>,
                p1 as o3_2,
                p2 as Composer,
                p3 as Int
            )

            11 -> MenuItemsKt.menuItems(
                b as List<*>,
                c as Function0<*>,
                p1 as t0_2,
                p2 as Composer,
                p3 as Int
            )

            12 -> PillComponentKt.pillItem(
                b as Function0<*>,
                c as String,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )

            13 -> MultiButtonRowKt.multiButtonRow(
                b as ButtonRowModel,
                c as Modifier,
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            )

            // Tag 14 resolves the span style's font and applies it to the characters of the
            // Spannable from start to end.
            14 -> {
                val spannable = b as Spannable
                val typefaceRef = c as SpanFontContext
                val spanStyle = p1 as SpanAttributes
                val start = p2 as Int
                val end = p3 as Int

                val fontFamily = spanStyle.fontFamily
                // A null weight falls back to WeightSpec.defaultWeight, and below a null style
                // becomes 0 and a null synthesis becomes 65535 before resolving.
                val weight = spanStyle.fontWeight ?: WeightSpec.defaultWeight
                val style = spanStyle.fontStyle
                val styleOrdinal = if (style != null) style.value else 0
                val variation = spanStyle.fontSynthesis
                val variationOrdinal = if (variation != null) variation.value else 65535

                // The resolver lives on the context's FontCache, which also holds the state chain
                // updated below.
                val holder = typefaceRef.cache as FontCache
                val fontResult = (holder.resolver as FontResolver).resolve(
                    fontFamily, weight, styleOrdinal, variationOrdinal
                )

                // A static result yields its typeface directly. Any other result is wrapped in a
                // TypefaceState linked to the previous holder.state, stored back as the new state,
                // and its value is used as the typeface.
                val typeface: Typeface = if (fontResult !is StaticTypefaceResult) {
                    val newResult = TypefaceState(fontResult, holder.state)
                    holder.state = newResult
                    newResult.value as Typeface
                } else {
                    fontResult.typeface as Typeface
                }

                // Flag 33 is Android's SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                // of the range does not take this typeface.
                spannable.setSpan(CustomTypefaceSpan(typeface, 1), start, end, 33)
                Unit
            }

            15 -> AirshipDebugScreenKt.debugContent(
                b as AirshipDebugViewModel,
                c as MutableState<*>,
                p1 as t0_2,
                p2 as Composer,
                p3 as Int
            )

            16 -> CalveRaScreenKt.configItem(
                b as Function1<*, *>,
                c as CalveRaViewModel,
                p1 as ItemScope,
                p2 as Composer,
                p3 as Int
            )

            // Tags 0 and 17 and the final else take a Modifier as p1, where most other branches
            // take a layout or item scope.
            17 -> ClickableItemKt.clickableItem(
                b as MenuItem2,
                c as IndicationHolder,
                p1 as Modifier,
                p2 as Composer,
                p3 as Int
            )

            18 -> SettingsRowKt.settingsRow(
                b as Function1<*, *>,
                c as String,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )

            19 -> SettingsPillKt.settingsPill(
                b as SettingsViewModel,
                c as PillComponentData,
                p1 as k0_2,
                p2 as Composer,
                p3 as Int
            )

            20 -> PaywallScreenKt.paywallBody(
                b as SuccessState,
                c as PaywallUiEvent,
                p1 as RowScope,
                p2 as Composer,
                p3 as Int
            )

            21 -> EditionsScreenKt.editionsContent(
                b as EditionsState,
                c as Function1<*, *>,
                p1 as o3_2,
                p2 as Composer,
                p3 as Int
            )

            22 -> VotingKt.memberVote(
                b as Member,
                c as VoteEvent,
                p1 as VoteScope,
                p2 as Composer,
                p3 as Int
            )

            // Tags 23, 24 and 27 receive c as a State object itself, not its current value.
            23 -> WidgetContentKt.widgetContent(
                b as WidgetState,
                c as State<*>,
                p1 as o3_2,
                p2 as Composer,
                p3 as Int
            )

            24 -> ArticleWidgetKt.articleContent(
                b as ArticleItem,
                c as State<*>,
                p1 as o3_2,
                p2 as Composer,
                p3 as Int
            )

            // Tag 25 appends the argument named argName to the route being built, taking its
            // string values from the map in b.
            25 -> {
                val parts = b as Map<*, *>
                val segments = c as RouteBuilder
                val encoderIndex = p1 as Int
                val argName = p2 as String
                val serializer = p3 as ArgumentType

                // A name missing from the map fails here, since null cannot be cast to a non-null
                // List.
                val values = parts.get(argName) as List<*>
                // collection arguments and optional elements go into the query, the rest into the path
                val paramType = if (serializer !is CollectionArgumentType &&
                    !(segments.routeSerializer as RouteSerializer).getDescriptor().isOptional(encoderIndex)
                ) {
                    ParamType.PATH
                } else {
                    ParamType.QUERY
                }

                when (paramType.ordinal) {
                    0 -> {
                        // The path branch needs exactly one value: path "item" with values ["7"]
                        // becomes "item/7", while zero or two values throw.
                        if (values.size != 1) {
                            throw IllegalArgumentException(
                                "Expected one value for argument $argName, found ${values.size}values instead."
                            )
                        }
                        segments.path = (segments.path as String) + "/" + (values.first() as String)
                    }
                    1 -> {
                        // Each value becomes its own query entry under the same name, so ["a",
                        // "b"] adds two entries and an empty list adds none.
                        for (v in values as List<String>) {
                            segments.addQuery(argName, v)
                        }
                    }
                    else -> throw NoBranchException(0)
                }
                Unit
            }

            // Item branches such as this one and tags 8, 12 and 18 receive the LazyItemScope as
            // p1.
            26 -> PdfViewerComposeKt.pageItem(
                b as Function1<*, *>,
                c as PdfPageState,
                p1 as LazyItemScope,
                p2 as Composer,
                p3 as Int
            )

            27 -> TorlaLiaScreenRouteKt.preferenceContent(
                b as Function0<*>,
                c as State<*>,
                p1 as o3_2,
                p2 as Composer,
                p3 as Int
            )

            // Tag 28 is the highest listed tag. The else below catches every unlisted value,
            // including negative ones, so a stray tag renders the auth debug content rather than
            // failing.
            28 -> {
                CardContentKt.cardContent(
                    b as Modifier,
                    c as CardUiModel,
                    p1 as t0_2,
                    p2 as Composer,
                    p3 as Int
                )
            }

            else -> AuthDebugScreenKt.authDebugContent(
                b as Function0<*>,
                c as AuthDebugState,
                p1 as Modifier,
                p2 as Composer,
                p3 as Int
            )
        }
    }
}
