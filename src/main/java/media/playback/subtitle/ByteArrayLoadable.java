/*
 * Loads a whole resource into memory. load opens the data source and reads into a buffer that
 * grows in 16384-byte steps until end of input or cancellation. On a normal finish it copies the
 * filled part into result. cancel can be called from another thread because canceled is volatile,
 * and the source is closed whether load finishes, is canceled or throws.
 */
package media.playback.subtitle;

import app.attachments.AttachmentUtils;
import app.cache.response.HttpDataSourceException;
import app.dispatch27.ContextMenuItems;
import app.dispatch27.DataSourceException;
import app.media6.DataSource;
import app.media6.DataSourceReadException;
import app.media6.DataSpec;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import net.rentarex.BaseRequest;

public final class ByteArrayLoadable extends BaseRequest {

   /**
    * Checked before each read, so a cancellation takes effect once the read in progress returns.
    */
   public volatile boolean canceled;
   public byte[] buffer;
   public byte[] result;


   public ByteArrayLoadable(DataSource dataSource, DataSpec dataSpec, int type, ContextMenuItems format, int reason, Object data, long startTime, long endTime, String label) {
      super(dataSource, dataSpec, type, format, reason, data, startTime, endTime, label);
   }

   public final void cancel() {
      this.canceled = true;
   }

   public final void load() throws HttpDataSourceException, InterruptedIOException, UnsupportedEncodingException, DataSourceException, DataSourceReadException {
      try {
         this.client.open(this.listener);
         int bytesRead = 0;
         int length = 0;

         while(bytesRead != -1 && !this.canceled) {
            byte[] current = this.buffer;
            // Makes room for a full 16384-byte read at offset length; for example, a 16384-byte
            // buffer holding 10000 bytes grows to 32768.
            if(current.length < length + 16384) {
               this.buffer = Arrays.copyOf(current, current.length + 16384);
            }

            bytesRead = this.client.read(this.buffer, length, 16384);
            if(bytesRead != -1) {
               length += bytesRead;
            }
         }

         // A canceled load leaves result untouched, so callers can tell it apart from a completed
         // load.
         if(!this.canceled) {
            this.result = Arrays.copyOf(this.buffer, length);
         }
      } finally {
         AttachmentUtils.closeQuietly(this.client);
      }

   }
}
