/*
 * Value holding a numeric type, a label and an enabled flag; collectKeys walks a component tree
 * and gathers one key per matching component, choosing the type from the component's kind.
 */
package app.pager;

import java.util.HashSet;
import java.util.List;

import app.icons.ArticleRepository;
import app.icons.CollectionItemLambda;
import app.icons.EpisodeActionTaskRunner;
import app.icons.EpisodeCardSplits;
import app.icons.LoadPodcastsContinuation;

import arrangement.Arrangement;

import component.ComponentType;

import layout.LayoutSpec;

public final class TargetKey {
   /**
    * True from the type-and-label constructor; otherwise the caller's Boolean, possibly null.
    */
   public final Boolean enabled;
   public final String label;
   public final int type;

   public TargetKey(int type, String label) {
      this.type = type;
      this.label = label;
      this.enabled = true;
   }

   // Collects the keys of a component and, recursively, of its children.
   public static HashSet collectKeys(ComponentType component) {
      HashSet keys = new HashSet();
      // Ordinal 4 yields type 1 with the component's key, ordinal 5 depends on the item kind,
      // ordinal 8 yields type 2 only for layouts of kind 1, and other ordinals add nothing here.
      int ordinal = component.getType().ordinal();
      if(ordinal != 4) {
         if(ordinal != 5) {
            if(ordinal == 8) {
               LayoutSpec layout = ((EpisodeCardSplits)component).layout;
               if(layout.kind == 1) {
                  String name = ((Arrangement)layout).name;
                  keys.add(new TargetKey(2, name));
               }
            }
         } else {
            CollectionItemLambda item = (CollectionItemLambda)component;
            String itemLabel = item.label;
            // Item kind 0 gives type 2 and kinds 1 to 3 give type 3, both with the item's label;
            // other kinds are skipped.
            int kindOrdinal = item.kind.ordinal();
            if(kindOrdinal != 0) {
               if(kindOrdinal == 1 || kindOrdinal == 2 || kindOrdinal == 3) {
                  keys.add(new TargetKey(3, itemLabel));
               }
            } else {
               keys.add(new TargetKey(2, itemLabel));
            }
         }
      } else {
         keys.add(new TargetKey(1, ((EpisodeActionTaskRunner)component).key));
      }

      // Children are visited depth-first and their keys merged, so keys from every level end up in
      // the returned set.
      if(component instanceof LoadPodcastsContinuation) {
         for(ArticleRepository child : (List<ArticleRepository>)((LoadPodcastsContinuation)component).getChildren()) {
            keys.addAll(collectKeys(child.component));
         }
      }

      return keys;
   }

   public TargetKey(String label, Boolean enabled) {
      this.type = 1;
      this.label = label;
      this.enabled = enabled;
   }
}
