/*
 * Mutable inputs shared by node evaluation: a clock; attribute, tag and segment maps that start
 * empty; an optional currentKey; and an onEvent callback that defaults to
 * ForYouYourTopicsHeaderUpdater.EVENT_CALLBACK. Only clock is final; the maps and callback can be
 * replaced after construction.
 */
package app.query;

import app.bookmark.compose.CurrentTimeProvider;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

public final class EvalContext {


    @NotNull
    public final CurrentTimeProvider clock;

    @NotNull
    public Map attributes;

    @NotNull
    public Map tags;

    @NotNull
    public Map segments;
    public String currentKey;

    @NotNull
    public Function3 onEvent;

    public EvalContext(@NotNull CurrentTimeProvider clock) {
        this.clock = clock;
        this.attributes = MapsKt.emptyMap();
        this.tags = MapsKt.emptyMap();
        this.segments = MapsKt.emptyMap();
        this.onEvent = ForYouYourTopicsHeaderUpdater.EVENT_CALLBACK;
    }


}
