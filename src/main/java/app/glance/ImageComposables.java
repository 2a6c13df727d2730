/*
 * Composables that emit an image node into the composition. Both public Image overloads work out
 * which arguments changed, resolve defaults and hand off to ImageElement_2B5xSZc.
 * ImageElement_2B5xSZc adds a semantics modifier when there is a content description and then
 * creates or reuses a node whose properties it pushes through Updater. Each composable registers a
 * restart lambda so Compose can call it again with the same arguments. isEmptyText is a separate
 * read-only query on an EmittableImage's modifier chain.
 */
package app.glance;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import app.audio.teaser.Function2Dispatcher;
import app.explore.screen.ComposableAdapter;
import app.composables.ComposableWrapper;
import app.node.NodeFactory;
import app.semantics.SemanticsConfiguration;
import app.semantics.SemanticsKeys;
import app.semantics.SemanticsModifier;
import glance.layout.ContentScale;
import reflect.KFunction;
import ui.compose.card.LocalContentDao;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ImageComposables {

    /**
     * Overload without alpha; bits of $default mark arguments the caller left out: 4 for the
     * modifier (becomes EmptyModifier.EMPTY), 8 for content scale (becomes 1) and 16 for the color
     * filter parameters (become null).
     */
    @Composable
    public static final void Image_GCr5PR4(
            final ImageProvider provider,
            final String contentDescription,
            Modifier2 modifier,
            final int contentScale,
            AdTracker colorFilterParams,
            Composer composer,
            final int $changed,
            final int $default) {
        Modifier2 localModifier;
        int localContentScale = contentScale;
        Composer $composer = composer.startRestartGroup(491792371);
        // Each parameter owns three bits of $dirty, starting at bit 2 (bit 1 is the force flag);
        // where the caller left a slot at zero, the composer compares the value and writes the
        // high pattern for changed (4, 32, 256...) or the low one for unchanged (2, 16, 128...),
        // and the extra bit 8 or 32768 selects changedInstance instead.
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= (($changed & 8) == 0 ? $composer.changed(provider) : $composer.changedInstance(provider)) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        // A left-out parameter gets its slot filled (384 includes the unchanged bit 128), so it is
        // never compared and never blocks skipping.
        if (($default & 4) != 0) {
            $dirty |= 384;
            localModifier = modifier;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
            localModifier = modifier;
        } else {
            localModifier = modifier;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(contentScale) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= (($changed & 32768) == 0 ? $composer.changed(colorFilterParams) : $composer.changedInstance(colorFilterParams)) ? 16384 : 8192;
        }
        // 9363 is 1+2+16+128+1024+8192, the force bit plus each slot's unchanged bit; requiring
        // 9362 means every parameter is unchanged and nothing forced, and skipping also needs the
        // composer to allow it.
        if (($dirty & 9363) == 9362 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Defaults are applied only after the skip check, so a skipped call leaves earlier
            // output untouched.
            if (($default & 4) != 0) {
                localModifier = EmptyModifier.EMPTY;
            }
            if (($default & 8) != 0) {
                localContentScale = 1;
            }
            AdTracker localParams = ($default & 16) != 0 ? null : colorFilterParams;
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(491792371, $dirty, -1, "androidx.glance.Image (Image.kt:156)");
            // Parameters keep the same slot positions in ImageElement, so their bits pass through
            // by mask, with 14 dropping the force bit; 196608 fills the alpha slot the way
            // ImageElement fills a left-out alpha, so the null alpha counts as unchanged.
            ImageElement_2B5xSZc(provider, contentDescription, localModifier, localContentScale, localParams, null, $composer,
                    (14 & $dirty) | 196608 | (112 & $dirty) | (896 & $dirty) | (7168 & $dirty) | (57344 & $dirty), 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup gives null when the body read no state; otherwise the lambda lets
        // Compose call this overload again with the captured arguments.
        ScopeUpdateScope scopeUpdateScope$animation = $composer.endRestartGroup();
        if (scopeUpdateScope$animation != null) {
            scopeUpdateScope$animation.updateScope(new ComposableAdapter(provider, contentDescription, localModifier, localContentScale, $changed, $default, 10));
        }
    }

    /**
     * Overload with an explicit alpha in third place; because alpha takes slot 3, the default bits
     * move up: 8 for the modifier, 16 for content scale and 32 for the color filter.
     */
    @Composable
    public static final void Image_f4jE5DE(
            final ImageProvider provider,
            final String contentDescription,
            final float alpha,
            Modifier2 modifier,
            final int contentScale,
            AdTracker colorFilter,
            Composer composer,
            final int $changed,
            final int $default) {
        Modifier2 localModifier;
        int localContentScale = contentScale;
        Composer $composer = composer.startRestartGroup(1457949027);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= (($changed & 8) == 0 ? $composer.changed(provider) : $composer.changedInstance(provider)) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= $composer.changed(alpha) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
            localModifier = modifier;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(modifier) ? 2048 : 1024;
            localModifier = modifier;
        } else {
            localModifier = modifier;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= $composer.changed(contentScale) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            $dirty |= 196608;
        } else if (($changed & 196608) == 0) {
            $dirty |= (($changed & 262144) == 0 ? $composer.changed(colorFilter) : $composer.changedInstance(colorFilter)) ? 131072 : 65536;
        }
        // Same skip rule as the other overload with one more slot: 74899 is 9363 plus 65536, the
        // unchanged bit of the sixth parameter.
        if (($dirty & 74899) == 74898 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (($default & 8) != 0) {
                localModifier = EmptyModifier.EMPTY;
            }
            if (($default & 16) != 0) {
                localContentScale = 1;
            }
            AdTracker localParams = ($default & 32) != 0 ? null : colorFilter;
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(1457949027, $dirty, -1, "androidx.glance.Image (Image.kt:181)");
            // Slots are remapped to ImageElement's order: 126 keeps provider and description, the
            // modifier, scale and filter slots move down one slot (>> 3, e.g. 3072 to 384), and
            // alpha moves from bits 128-512 up to the sixth slot (<< 9, inside 458752).
            ImageElement_2B5xSZc(
                    provider,
                    contentDescription,
                    localModifier,
                    localContentScale,
                    localParams,
                    Float.valueOf(alpha),
                    $composer,
                    ((126 & $dirty) | (896 & ($dirty >> 3)) | (7168 & ($dirty >> 3)) | (57344 & ($dirty >> 3))
                            | (458752 & ($dirty << 9))),
                    0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdateScope$animation = $composer.endRestartGroup();
        if (scopeUpdateScope$animation != null) {
            // Registers ImageComposable in mode 0, which calls this overload again.
            scopeUpdateScope$animation.updateScope(
                    new ImageComposable(provider, contentDescription, alpha, localModifier, localContentScale, $changed, $default));
        }
    }

    /**
     * Shared worker; alpha is a nullable Float, where null means none; default bits are 4 for the
     * modifier, 8 for scale, 16 for the filter and 32 for alpha (which becomes null).
     */
    @Composable
    public static final void ImageElement_2B5xSZc(
            final ImageProvider provider,
            final String contentDescription,
            Modifier2 modifier,
            final int contentScale,
            AdTracker colorFilter,
            Float alpha,
            Composer composer,
            final int $changed,
            final int $default) {
        Modifier2 localModifier;
        Float localAlpha;
        Object value$iv$iv;
        int localContentScale = contentScale;
        Composer $composer = composer.startRestartGroup(2075067909);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= (($changed & 8) == 0 ? $composer.changed(provider) : $composer.changedInstance(provider)) ? 4 : 2;
        }
        if (($changed & 48) == 0) {
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
            localModifier = modifier;
        } else if (($changed & 384) == 0) {
            $dirty |= $composer.changed(modifier) ? 256 : 128;
            localModifier = modifier;
        } else {
            localModifier = modifier;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer.changed(contentScale) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $dirty |= 24576;
        } else if (($changed & 24576) == 0) {
            $dirty |= (($changed & 32768) == 0 ? $composer.changed(colorFilter) : $composer.changedInstance(colorFilter)) ? 16384 : 8192;
        }
        if (($default & 32) != 0) {
            $dirty |= 196608;
            localAlpha = alpha;
        } else if (($changed & 196608) == 0) {
            $dirty |= $composer.changed(alpha) ? 131072 : 65536;
            localAlpha = alpha;
        } else {
            localAlpha = alpha;
        }
        if (($dirty & 74899) == 74898 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (($default & 4) != 0) {
                localModifier = EmptyModifier.EMPTY;
            }
            if (($default & 8) != 0) {
                localContentScale = 1;
            }
            AdTracker localParams = ($default & 16) != 0 ? null : colorFilter;
            Float localAlpha2 = ($default & 32) != 0 ? null : localAlpha;
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(2075067909, $dirty, -1, "androidx.glance.ImageElement (Image.kt:191)");
            // The node gets the semantics modifier; the restart scope keeps the caller's modifier.
            Modifier2 nodeModifier;
            // A null description still opens and closes an empty group, so switching between null
            // and non-null swaps one group for another at this position instead of shifting later
            // slots.
            if (contentDescription == null) {
                $composer.startReplaceableGroup(884211261);
                $composer.endReplaceableGroup();
                nodeModifier = localModifier;
            } else {
                $composer.startReplaceableGroup(884116866);
                $composer.startReplaceableGroup(5004770);
                // The description slot equals 32 only when the description was found changed, so
                // the remembered semantics block is rebuilt on that or when nothing was stored
                // yet; otherwise the stored block is reused.
                boolean invalid$iv$iv = ($dirty & 112) == 32;
                Object it$iv$iv = $composer.rememberedValue();
                if (invalid$iv$iv || it$iv$iv == Composer.Companion.getEmpty()) {
                    it$iv$iv = new LocalContentDao(contentDescription, 10);
                    $composer.updateRememberedValue(it$iv$iv);
                }
                $composer.endReplaceableGroup();
                Function1 semantics$iv$iv = (Function1) it$iv$iv;
                // A fresh configuration is filled on each composition by the remembered block and
                // wrapped as a modifier.
                SemanticsConfiguration config$iv$iv = new SemanticsConfiguration();
                semantics$iv$iv.invoke(config$iv$iv);
                value$iv$iv = new SemanticsModifier(config$iv$iv);
                // The semantics modifier goes after the caller's chain; with an empty caller
                // modifier, EMPTY.then returns the semantics modifier alone.
                nodeModifier = localModifier.then((Modifier2) value$iv$iv);
                $composer.endReplaceableGroup();
            }
            $composer.startReplaceableGroup(1849434622);
            Object it$iv2 = $composer.rememberedValue();
            // The factory is remembered without keys, so it is stored once per position and reused
            // afterwards.
            if (it$iv2 == Composer.Companion.getEmpty()) {
                it$iv2 = AppComponent.INSTANCE;
                $composer.updateRememberedValue(it$iv2);
            }
            $composer.endReplaceableGroup();
            Function0 factory = (Function0) ((KFunction) it$iv2);
            $composer.startReplaceableGroup(-1115894518);
            $composer.startReplaceableGroup(1886828752);
            // The node can live only under that applier type; any other applier is reported
            // through invalidApplier before a node is started.
            if (!($composer.getApplier() instanceof AudioPlayerAction)) {
                ComposablesKt.invalidApplier();
            }
            $composer.startNode();
            // A new node is built only while inserting; during recomposition the existing node at
            // this position is reused and only updated.
            if ($composer.getInserting()) {
                $composer.createNode(new NodeFactory(factory, 5));
            } else {
                $composer.useNode();
            }
            Composer this_$iv = Updater.constructor_impl($composer);
            // Updater.set runs the given setter only when the value differs from the last one or
            // the node is new, so unchanged properties are not written again.
            Updater.set_impl_2(this_$iv, provider, new Function2Dispatcher(22));
            Updater.set_impl_2(this_$iv, nodeModifier, new Function2Dispatcher(23));
            // The int scale is boxed in ContentScale to be compared and stored as an object.
            Updater.set_impl_2(this_$iv, new ContentScale(localContentScale), new Function2Dispatcher(24));
            Updater.set_impl_2(this_$iv, localParams, new Function2Dispatcher(25));
            Updater.set_impl_2(this_$iv, localAlpha2, new Function2Dispatcher(26));
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The resolved alpha (null when left out) is what the restart lambda captures.
            localAlpha = localAlpha2;
        }
        ScopeUpdateScope scopeUpdateScope$animation = $composer.endRestartGroup();
        if (scopeUpdateScope$animation != null) {
            scopeUpdateScope$animation.updateScope(
                    new ComposableWrapper(provider, contentDescription, localModifier, localContentScale, localAlpha, $changed, $default, 13));
        }
    }

    /**
     * Answers true when the image's modifier carries no content description, or one of zero
     * length.
     */
    public static final boolean isEmptyText(EmittableImage emittableImage) {
        Modifier2 modifier2 = emittableImage.getModifier();
        ModifierPicker modifierPicker = ModifierPicker.INSTANCE;
        String contentDescription = null;
        SemanticsConfiguration semanticsConfiguration = null;
        // ModifierPicker keeps the semantics element it sees and ignores the rest; an empty
        // modifier hands back the null seed, which leads to true.
        SemanticsModifier semanticsModifier = (SemanticsModifier) modifier2.foldIn(null, modifierPicker);
        if (semanticsModifier != null) {
            semanticsConfiguration = semanticsModifier.configuration;
        }
        if (semanticsConfiguration != null) {
            List list = (List) semanticsConfiguration.properties.get(SemanticsKeys.CONTENT_DESCRIPTION);
            if (list != null) {
                // Only the first recorded description is read.
                contentDescription = (String) list.get(0);
            }
        }
        return contentDescription == null || contentDescription.length() == 0;
    }
}
