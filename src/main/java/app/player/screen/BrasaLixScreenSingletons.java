/*
 * Defines eight composable preview bodies that render PlayerCompactScreen with fixed sample data,
 * plus one cached ComposableLambda field per body, each created with the same key as that body's
 * FunctionKeyMeta. Four bodies call PlayerCompactScreen directly, with different status objects,
 * boolean flags and track data. The other four draw a Surface in the theme's background surface
 * color and pass one of the cached fields as its content, so each of those previews nests another
 * body. Public render methods forward to the private bodies. Every body runs in the same order:
 * ask the composer whether to execute, optionally open a trace event, emit content, close the
 * trace event, return Unit.
 */
package app.player.screen;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.lambdas2.PreviewLambdaFactory;
import app.lambdas2.SurfaceComponents;
import app.playback4.PlaybackProgress;
import app.player.ui.EmptyPlayerCallbacks;
import app.player.ui.Format;
import app.player.ui.ImageInfo;
import app.player.ui.LoadingStatus;
import app.player.ui.QueueItem;
import app.player.ui.ButtonSize;
import app.theme.ThemeAccessor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Has only static members and is abstract, so it is not instantiated directly. The fields are
 * built once, during class initialization, and then shared by every caller.
 */
public abstract class BrasaLixScreenSingletons {
    /**
     * The key equals shortTrackPreviewContent's key. false is the tracked flag, and it is false
     * for every field here. surfaceWithAPreviewContent uses this field as Surface content.
     */
    public static final ComposableLambda compactScreenLambdaShortTrack = ComposableLambdaKt.composableLambdaInstance(-46373406, false, new PreviewLambdaFactory(9));

    /**
     * The key equals surfaceWithAPreviewContent's key.
     */
    public static final ComposableLambda compactScreenLambdaLightSurface = ComposableLambdaKt.composableLambdaInstance(571176199, false, new PreviewLambdaFactory(10));

    /**
     * The key equals trackNullScreenPreviewContent's key. darkSurfacePreviewContent wraps this
     * field in a Surface.
     */
    public static final ComposableLambda compactScreenLambdaSurfaceContent = ComposableLambdaKt.composableLambdaInstance(-463900844, false, new PreviewLambdaFactory(11));

    /**
     * The key equals darkSurfacePreviewContent's key.
     */
    public static final ComposableLambda compactScreenLambdaDarkTheme = ComposableLambdaKt.composableLambdaInstance(2112853049, false, new PreviewLambdaFactory(12));

    /**
     * The key equals editionPreviewContent's key, not that of a null-track body.
     * darkTrackNullPreviewContent wraps this field.
     */
    public static final ComposableLambda compactScreenLambdaSurfaceTrackNull = ComposableLambdaKt.composableLambdaInstance(1590491122, false, new PreviewLambdaFactory(13));

    /**
     * The key equals darkTrackNullPreviewContent's key.
     */
    public static final ComposableLambda compactScreenLambdaSurfaceDefault = ComposableLambdaKt.composableLambdaInstance(-740307603, false, new PreviewLambdaFactory(14));

    /**
     * The key equals narrowCompactPreviewContent's key. negativeKeyPreviewContent wraps this field
     * in a Surface.
     */
    public static final ComposableLambda compactScreenLambdaNoSurface = ComposableLambdaKt.composableLambdaInstance(1120770078, false, new PreviewLambdaFactory(15));

    /**
     * The key equals negativeKeyPreviewContent's key.
     */
    public static final ComposableLambda compactScreenLambdaCompact = ComposableLambdaKt.composableLambdaInstance(-1624033255, false, new PreviewLambdaFactory(16));

    /**
     * Each render method passes composer and the flags int unchanged to one private body and
     * returns that body's Unit. Pairings go by code, not by name.
     */
    public static Unit renderShortTrackPreview(Composer composer,int i){
        return shortTrackPreviewContent(composer,i);
    }

    public static Unit renderNarrowCompactPreview(Composer composer,int i){
        return narrowCompactPreviewContent(composer,i);
    }

    public static Unit renderDarkSurfacePreview(Composer composer,int i){
        return darkSurfacePreviewContent(composer,i);
    }

    /**
     * Leads to a Surface whose content is compactScreenLambdaNoSurface, so this preview does show
     * a surface.
     */
    public static Unit renderNegativeKeyPreview(Composer composer,int i){
        return negativeKeyPreviewContent(composer,i);
    }

    public static Unit renderDarkTrackNullPreview(Composer composer,int i){
        return darkTrackNullPreviewContent(composer,i);
    }

    public static Unit renderSurfaceWithAPreview(Composer composer,int i){
        return surfaceWithAPreviewContent(composer,i);
    }

    /**
     * Leads to the only body that passes null where the others pass a ButtonSize.
     */
    public static Unit renderTrackNullScreenPreview(Composer composer,int i){
        return trackNullScreenPreviewContent(composer,i);
    }

    public static Unit renderEditionPreview(Composer composer,int i){
        return editionPreviewContent(composer,i);
    }

    /**
     * Renders PlayerCompactScreen with no Surface around it. The FunctionKeyMeta key repeats the
     * one in traceEventStart and in compactScreenLambdaNoSurface.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 19266, key = 1120770078, startOffset = 18140)
    private static final Unit narrowCompactPreviewContent(Composer composer,int i){
        // The first argument is false only when the low two bits of i equal 2, for example i = 6,
        // since 6 & 3 = 2. When the composer declines, skipToGroupEnd passes over the group's
        // recorded content. The method then returns before any trace event opens, so no
        // traceEventEnd is owed on that path.
        if(!composer.shouldExecute((i & 3) != 2,i & 1)){
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // Tracing is optional. The start event carries this body's key and the incoming flags, and
        // the isTraceInProgress check below must close it.
        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(1120770078, i, -1, "com.example.reader.feature.player.screen.ComposableSingletons$BrasaLixScreenKt.lambda$1120770078.<anonymous> (BrasaLixScreen.kt:444)");
        }

        // Format.INSTANCE and true set this body apart from editionPreviewContent, which passes
        // LoadingStatus.INSTANCE and false with the same track, progress and callbacks.
        BrasaLixScreenKt.PlayerCompactScreen(
                Format.INSTANCE,
                true,
                new ButtonSize(
                        new QueueItem(
                                "id","","",
                                "The quick brown fox jumped over the lazy dog the world in brief",
                                "The world this week",
                                new ImageInfo("",false),
                                "Date published",
                                10000L, 0,false,null,0.0f,false,false,
                                null,null,null,false,0,false,null,16645376
                        ),
                        "12:12",
                        true,
                        false,
                        4
                ),
                new PlaybackProgress(3000L,10000L),
                new EmptyPlayerCallbacks(),
                null,
                composer,
                54,
                32
        );

        // Pairs with the start event above. Both sit only on the executing path.
        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shares its sample data with narrowCompactPreviewContent; only the first two
     * PlayerCompactScreen arguments differ.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 17938, key = 1590491122, startOffset = 16811)
    private static final Unit editionPreviewContent(Composer composer,int i){
        if(!composer.shouldExecute((i & 3) != 2,i & 1)){
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(1590491122, i, -1, "com.example.reader.feature.player.screen.ComposableSingletons$BrasaLixScreenKt.lambda$1590491122.<anonymous> (BrasaLixScreen.kt:410)");
        }

        BrasaLixScreenKt.PlayerCompactScreen(
                LoadingStatus.INSTANCE,
                false,
                new ButtonSize(
                        new QueueItem(
                                "id","","",
                                "The quick brown fox jumped over the lazy dog the world in brief",
                                "The world this week",
                                new ImageInfo("",false),
                                "Date published",
                                10000L, 0,false,null,0.0f,false,false,
                                null,null,null,false,0,false,null,16645376
                        ),
                        "12:12",
                        true,
                        false,
                        4
                ),
                new PlaybackProgress(3000L,10000L),
                new EmptyPlayerCallbacks(),
                null,
                composer,
                54,
                32
        );

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Wraps compactScreenLambdaSurfaceContent, whose key matches trackNullScreenPreviewContent, so
     * the nested screen has no track item. This body sets no theme of its own, and the color is
     * read through the composer from ThemeAccessor.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16614, key = 2112853049, startOffset = 16198)
    private static final Unit darkSurfacePreviewContent(Composer composer,int i){
        if(!composer.shouldExecute((i & 3) != 2,i & 1)){
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(2112853049, i, -1, "com.example.reader.feature.player.screen.ComposableSingletons$BrasaLixScreenKt.lambda$2112853049.<anonymous> (BrasaLixScreen.kt:389)");
        }

        // Across the four Surface calls, only the content lambda differs. The color expression,
        // the null and zero arguments and both ints after composer are the same in each.
        SurfaceComponents.Surface_T9BRK9s(
                null,
                null,
                ThemeAccessor.INSTANCE.getColors(composer,0).background.surface,
                0L,0f,0f,null,
                (Function2) compactScreenLambdaSurfaceContent,
                composer,
                12582912,
                123
        );

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Surface around compactScreenLambdaShortTrack, meaning the body whose track item carries
     * 1000L.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16088, key = 571176199, startOffset = 14861)
    private static final Unit surfaceWithAPreviewContent(Composer composer,int i){
        if(!composer.shouldExecute((i & 3) != 2,i & 1)){
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(571176199, i, -1, "com.example.reader.feature.player.screen.ComposableSingletons$BrasaLixScreenKt.lambda$571176199.<anonymous> (BrasaLixScreen.kt:355)");
        }

        SurfaceComponents.Surface_T9BRK9s(
                null,
                null,
                ThemeAccessor.INSTANCE.getColors(composer,0).background.surface,
                0L,0f,0f,null,(Function2) compactScreenLambdaShortTrack,
                composer,
                12582912,
                123
        );

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Surface around compactScreenLambdaNoSurface, whose key is narrowCompactPreviewContent's. The
     * Format.INSTANCE screen with true therefore appears on the surface color.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 19272, key = -1624033255, startOffset = 18044)
    private static final Unit negativeKeyPreviewContent(Composer composer,int i){
        if(!composer.shouldExecute((i & 3) != 2,i & 1)){
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(-1624033255, i, -1, "com.example.reader.feature.player.screen.ComposableSingletons$BrasaLixScreenKt.lambda$-1624033255.<anonymous> (BrasaLixScreen.kt:441)");
        }

        SurfaceComponents.Surface_T9BRK9s(
                null, null,
                ThemeAccessor.INSTANCE.getColors(composer,0).background.surface,
                0L,0f,0f,null,
                (Function2) compactScreenLambdaNoSurface,
                composer,
                12582912,
                123
        );

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The only body that builds its QueueItem into a local before passing it on.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16082, key = -46373406, startOffset = 14957)
    private static final Unit shortTrackPreviewContent(Composer composer, int i){
        if(!composer.shouldExecute((i & 3) != 2, i & 1)){
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(-46373406, i, -1, "com.example.reader.feature.player.screen.ComposableSingletons$BrasaLixScreenKt.lambda$-46373406.<anonymous> (BrasaLixScreen.kt:358)");
        }

        // The eighth argument is 1000L here but 10000L in the other full-track bodies, while
        // PlaybackProgress stays at 3000L and 10000L. This body is the place to vary that value
        // alone.
        QueueItem queue = new QueueItem(
                "id",
                "",
                "",
                "The quick brown fox jumped over the lazy dog the world in brief",
                "The world this week",
                new ImageInfo("",false),
                "Date published",
                1000L,0,false,null,0.0f,false,false,
                null,null,null,false,0,false,null,16645376);

        // LoadingStatus.INSTANCE with true is a pairing no other body uses. The ButtonSize values
        // "12:12", true, false and 4 match the other full-track bodies.
        BrasaLixScreenKt.PlayerCompactScreen(
                LoadingStatus.INSTANCE,true,
                new ButtonSize(queue,"12:12",true,false,4),
                new PlaybackProgress(3000L,10000L),
                new EmptyPlayerCallbacks(),
                null,
                composer, 54, 32
        );

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The single body with no track object. Two Surface wrappers reach it, directly or by key:
     * darkSurfacePreviewContent through compactScreenLambdaSurfaceContent.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 16608, key = -463900844, startOffset = 16294)
    private static final Unit trackNullScreenPreviewContent(Composer composer,int i){
        if(!composer.shouldExecute((i & 3) != 2, i & 1)){
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(-463900844, i, -1, "com.example.reader.feature.player.screen.ComposableSingletons$BrasaLixScreenKt.lambda$-463900844.<anonymous> (BrasaLixScreen.kt:392)");
        }

        // Apart from the null, only the first int after composer differs from the other direct
        // calls: 438 here, against 54.
        BrasaLixScreenKt.PlayerCompactScreen(
                LoadingStatus.INSTANCE,false,
                null,
                new PlaybackProgress(3000L,10000L),
                new EmptyPlayerCallbacks(),
                null,
                composer, 438, 32
        );

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Surface around compactScreenLambdaSurfaceTrackNull, which is keyed like
     * editionPreviewContent. The nested screen therefore gets LoadingStatus.INSTANCE, false and a
     * full track rather than a null one.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 17944, key = -740307603, startOffset = 16715)
    private static final Unit darkTrackNullPreviewContent(Composer composer,int i){
        if(!composer.shouldExecute((i & 3) != 2,i & 1)){
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventStart(-740307603, i, -1, "com.example.reader.feature.player.screen.ComposableSingletons$BrasaLixScreenKt.lambda$-740307603.<anonymous> (BrasaLixScreen.kt:407)");
        }

        SurfaceComponents.Surface_T9BRK9s(
                null,
                null,
                ThemeAccessor.INSTANCE.getColors(composer,0).background.surface,
                0L, 0f,0f,
                null,
                (Function2) compactScreenLambdaSurfaceTrackNull,
                composer,
                12582912,
                123
        );

        if(ComposerKt.isTraceInProgress()){
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

}
