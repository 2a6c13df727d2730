/*
 * Maps an integer kind to a new span object for a render pass. Shared configuration comes from
 * ctx.config, and per-node values come from the ValueSource through props.SpanKeys. Kinds 0
 * through 8 select specific spans, and any other value, including a negative one, falls back to a
 * StrikethroughSpan.
 */
package markdown;

import renderer.RenderContext;
import renderer.ValueSource;
import renderer.SpanProvider;

import props.MonospaceConfig;

/**
 * Creates the span for the kind this factory was built with.
 */
public final class SpanFactory implements SpanProvider {

    /**
     * Fixed at construction, so every create call on this factory takes the same switch branch.
     */
    public final int kind;

    public SpanFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create(RenderContext ctx, ValueSource v) {
        switch (kind) {
            case 0: return new ui.text.spans.BarLeadingMarginSpan(ctx.config, 0);
            case 1: return new ui.text.spans.CodeBlockSpan(ctx.config);
            case 2: return new app.text2.FontSpan(
                    ctx.config,
                    2);
            case 3: return new ui.text.spans.StyleSpan2(0);
            case 4: return new ui.text.spans.OrderedListSpan(
                    ctx.config,
                    props.SpanKeys.INDENT.get(v));
            case 5: return new ui.text.spans.LinkSpan(
                    ctx.config,
                    props.SpanKeys.URL.get(v),
                    ctx.ln);
            case 6:
                MonospaceConfig cfg = ctx.config;
                Object t = props.SpanKeys.LIST_TYPE.get(v);
                // Bullet lists get a dot margin span at BULLET_LEVEL, and any other list type gets
                // a text label; for example, ORDINAL 3 gives "3." followed by a non-breaking
                // space.
                return props.ListType.BULLET == t
                        ? new ui.text.spans.DotLeadingMarginSpan(
                                cfg,
                                props.SpanKeys.BULLET_LEVEL.get(v))
                        : new ui.text.spans.LabelLeadingMarginSpan(
                                cfg,
                                props.SpanKeys.ORDINAL.get(v) + ".\u00a0");
            case 7: return new ui.text.spans.StyleSpan2(1);
            case 8: return new ui.text.spans.BarLeadingMarginSpan(ctx.config, 1);
            default: return new android.text.style.StrikethroughSpan();
        }
    }
}
