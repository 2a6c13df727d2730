/*
 * Reads the owner's item at a given index and builds a string label from it, with mode choosing
 * between two key formats and a type label.
 */
package app.video;

import app.collection.teaser.Ad;
import app.collection.teaser.CollectionGroupItem;
import app.collection.teaser.CollectionItemBase;
import app.content.feed.ArticleTeaser;
import app.content.feed.Teaser;

import kotlin.jvm.functions.Function1;

import paging.ComposableContent;

// Maps an item index to a key or content-type label
public final class IndexLabelMapper implements Function1 {
    public final int mode;
    public final ComposableContent owner;

    public IndexLabelMapper(ComposableContent composableContent, int i) {
        this.mode = i;
        this.owner = composableContent;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        int i = (Integer) obj;
        switch (mode) {
            case 0: {
                Teaser teaser = (Teaser) this.owner.get(i);
                // A null item turns into the text null, so index 3 with teaser id abc yields
                // abc-3, and a missing item yields null-3.
                return (teaser != null ? teaser.id : null) + "-" + i;
            }
            case 1: {
                ArticleTeaser articleTeaser = (ArticleTeaser) this.owner.get(i);
                // Here the index comes first: index 3 with tegId x yields 3_x, and a null item
                // yields 3_null.
                return i + "_" + (articleTeaser != null ? articleTeaser.tegId : null);
            }
            default: {
                // Unlike the two key modes, this one reads from getItems() rather than get(i).
                CollectionItemBase collectionItemBase = (CollectionItemBase) this.owner.getItems().get(i);
                // A null entry fails both instanceof checks and falls through to unknown.
                if (collectionItemBase instanceof CollectionGroupItem) {
                    return "article";
                }
                if (collectionItemBase instanceof Ad) {
                    return "ad";
                }
                return "unknown";
            }
        }
    }
}
