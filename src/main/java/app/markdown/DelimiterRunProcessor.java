/*
 * Handles runs of '~' delimiters. When the opening and closing runs have the same length and it is
 * at most two, every node between them is wrapped in a new StrikethroughNode. The node's source
 * spans are gathered from the opener, the inner nodes and the closer. The node is linked in
 * directly after the opener, and the run length is returned as the number of delimiters used.
 */
package app.markdown;

import com.google.android.gms.internal.ads.ro1;

import app.comparison.EntryComparator;
import app.nodes.CollectionAdapter;
import app.nodes.ItemsSource;
import app.selection.ArticleSelections;
import app.spans.SpanAccumulator;
import app.strikethrough.StrikethroughNode;
import app.util3.TextHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DelimiterRunProcessor implements EntryComparator {
    @Override // app.comparison.EntryComparator
    public final char getCloseDelimiter() {
        return '~';
    }

    @Override // app.comparison.EntryComparator
    public final int getLevel() {
        return 1;
    }

    @Override // app.comparison.EntryComparator
    public final char getOpenDelimiter() {
        return '~';
    }

    @Override // app.comparison.EntryComparator
    public final int compareEntries(ArticleSelections opening, ArticleSelections closing) {
        ArrayList openingNodes = opening.nodes;
        // Unequal runs, or runs longer than two, return 0 and leave the tree untouched. For
        // example, "~~" against "~" gives 0.
        if (openingNodes.size() != closing.nodes.size() || openingNodes.size() > 2) {
            return 0;
        }
        // The opener node counted from the end of the run. Its next sibling is where the wrapped
        // content starts.
        ItemsSource itemsSource = (ItemsSource) TextHelpers.getFromEnd(1, openingNodes);
        CollectionAdapter strikethrough = new StrikethroughNode();
        SpanAccumulator spans = new SpanAccumulator();
        spans.addAllFrom(opening.getOpeners(openingNodes.size()));
        ItemsSource closer = (ItemsSource) closing.nodes.get(0);
        // Move every node between the opener and the closer into the new node
        ro1 between = new ro1(itemsSource.next, closer);
        while (between.hasNext()) {
            CollectionAdapter node = (CollectionAdapter) between.next();
            strikethrough.appendChild(node);
            spans.addAll(node.getSourceSpans());
        }
        // Spans are added as openers, then inner nodes, then closers, so the list follows source
        // order.
        spans.addAllFrom(closing.getClosers(closing.nodes.size()));
        List list = spans.spans;
        // With no spans collected, the node gets an empty list.
        if (list == null) {
            list = Collections.emptyList();
        }
        strikethrough.setSourceSpans(list);
        strikethrough.unlink();
        // Insert the new node right after the opener
        CollectionAdapter next = itemsSource.next;
        strikethrough.next = next;
        if (next != null) {
            next.previous = strikethrough;
        }
        strikethrough.previous = itemsSource;
        itemsSource.next = strikethrough;
        // The new node takes the opener's parent. If nothing follows it, it also becomes that
        // parent's lastChild.
        CollectionAdapter parent = strikethrough.parent = itemsSource.parent;
        if (strikethrough.next == null) {
            parent.lastChild = strikethrough;
        }
        // Both runs share this length, so it is the count consumed on each side.
        return openingNodes.size();
    }
}
