/*
 * Bundle of a cue extractor, its format, a decoder, a timing source and an enabled flag, stored as
 * passed with no checks. It also holds one static instance shared by every configuration.
 */
package media.playback.subtitle;

import app.dispatch27.ContextMenuItems;
import com.google.android.gms.internal.ads.s2;
import decoding.Decoder;
import extractor.Extractor;
import timing.TimingSource;

public final class MediaSubtitleConfig {

   public final Extractor cues;
   public final boolean enabled;
   public final ContextMenuItems format;
   public final TimingSource timing;
   public final Decoder decoder;
   public static final s2 sharedPool = new s2(10);


   public MediaSubtitleConfig(Extractor cues, ContextMenuItems format, Decoder decoder, TimingSource timing, boolean enabled) {
      this.cues = cues;
      this.format = format;
      this.decoder = decoder;
      this.timing = timing;
      this.enabled = enabled;
   }
}
