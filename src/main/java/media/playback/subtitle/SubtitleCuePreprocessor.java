/*
 * Decides which subtitle formats are converted to the cue format. addIfSupported collects allowed
 * type codes without duplicates. When enabled, withCueFormat rewrites any format the adapter
 * supports and returns every other format unchanged. formatAdapter must be set before
 * withCueFormat runs with enabled true.
 */
package media.playback.subtitle;

import app.core3.BitFlags;
import app.dispatch27.ContextMenuItems;
import app.dispatch27.ContextMenuItemsBuilder;
import app.dispatch27.MimeTypeHelper;
import java.util.ArrayList;
import reports.BugReportsDbHelper;

public final class SubtitleCuePreprocessor {

   /**
    * Fixed set of seven accepted type codes.
    */
   public static final int[] supportedTypes;
   public BugReportsDbHelper formatAdapter;
   public boolean enabled;
   public int cueCount;


   static {
      int[] types = new int[]{8, 13, 11, 2, 0, 1, 7};
      supportedTypes = types;
   }

   public static void addIfSupported(int type, ArrayList types) {
      boolean supported;
      if(BitFlags.indexOf(supportedTypes, type, 0, 7) != -1) {
         supported = true;
      } else {
         supported = false;
      }

      // A supported type is added only when absent: adding 8 twice leaves a single 8, and adding 3
      // adds nothing.
      if(supported && !types.contains(Integer.valueOf(type))) {
         Integer boxed = Integer.valueOf(type);
         types.add(boxed);
      }

   }

   public final ContextMenuItems withCueFormat(ContextMenuItems format) {
      boolean toggle = true;
      boolean disabled = this.enabled;
      // XOR with true inverts the flag, so disabled is the negation of enabled.
      disabled ^= toggle;
      BugReportsDbHelper adapter;
      if(!disabled) {
         adapter = this.formatAdapter;
         if(adapter.supports(format)) {
            ContextMenuItemsBuilder builder = format.toBuilder();
            String secondaryType = format.secondaryType;
            builder.mimeType = MimeTypeHelper.normalize("application/x-media3-cues");
            adapter = this.formatAdapter;
            String details = adapter.describe(format);
            builder.formatDetails = details;
            // The label is primaryType followed by a space and secondaryType, so "A" and "B" give
            // "A B", and a null secondaryType gives just "A".
            StringBuilder labelBuilder = (new StringBuilder()).append(format.primaryType);
            String suffix;
            if(secondaryType != null) {
               StringBuilder suffixBuilder = new StringBuilder();
               suffix = suffixBuilder.append(" ").append(secondaryType).toString();
            } else {
               suffix = "";
            }

            String label = labelBuilder.append(suffix).toString();
            builder.label = label;
            long maxOffset = Long.MAX_VALUE;
            // The rewritten format also takes the cue MIME type and the adapter's description, set
            // on the builder above.
            builder.maxOffset = maxOffset;
            return new ContextMenuItems(builder);
         }
      }

      return format;
   }
}
