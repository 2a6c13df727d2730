/*
 * Undoes TIFF and PNG row predictors on a byte stream: written bytes collect in a fixed-size row
 * buffer, and each time a row fills, filterAndEmitRow restores it in place and passes it to the
 * wrapped stream. In PNG mode (predictor 10 or more) every row is preceded by a tag byte that
 * picks that row's filter, so predictor changes from row to row. The restored row is kept as
 * priorRow, since Up, Average and Paeth read the row above. Callers write arrays, then call flush
 * to push out a final partial row.
 */
package filter.png;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Reverses PNG and TIFF predictor filters row by row on the bytes written to it and passes
 * the restored rows on to the underlying {@link OutputStream}.
 */
public final class PngPredictorOutputStream extends FilterOutputStream {

    /**
     * Row size rounded up to whole bytes: 3 colors, 5 pixels and 8 bits give (120 + 7) / 8 = 15.
     */
    public final int bytesPerRow;
    public final int predictorColors;
    public final int bitsPerComponent;
    public final int pixelsPerRow;
    /**
     * The last row emitted, already restored; it is all zeros before the first row, so that row
     * sees zeros above it.
     */
    public byte[] priorRow;
    public byte[] currentRow;
    /**
     * Data bytes held in currentRow so far, tag byte excluded; it returns to 0 whenever a row is
     * emitted.
     */
    public int byteOffset = 0;
    /**
     * In PNG mode this becomes the row's tag byte plus 10, so tags 0 to 4 select the cases 10 to
     * 14.
     */
    public int predictor;
    /**
     * True once the current row's tag byte has been taken, so the following bytes go into the row;
     * cleared on emit.
     */
    public boolean hasPngTagByte = false;
    public final boolean isPngRequestedMode;
    
    public PngPredictorOutputStream(OutputStream os, int predictor, int pixelsPerRow, int bitsPerComponent, int predictorColors) {
        super(os);
        this.predictor = predictor;
        this.pixelsPerRow = pixelsPerRow;
        this.bitsPerComponent = bitsPerComponent;
        this.predictorColors = predictorColors;
        this.bytesPerRow = (predictorColors * pixelsPerRow * bitsPerComponent + 7) / 8; // ceil(bits/8)
        this.isPngRequestedMode = predictor >= 10;
        this.currentRow = new byte[bytesPerRow];
        this.priorRow = new byte[bytesPerRow]; // starts at zeros
    }

    @Override
    public void write(int b)
    {
        throw new UnsupportedOperationException("Not supported");
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        // Rows and tag bytes may be split across calls at any point; each pass takes either one
        // tag byte or as many data bytes as the row still has room for. With bytesPerRow 4 in PNG
        // mode, 10 bytes give tag, 4 bytes, row out, tag, 4 bytes, row out.
        int i = off;
        while (i < off + len)
        {
            // in PNG mode each row starts with its filter type byte
            if (this.isPngRequestedMode && byteOffset == 0 && !hasPngTagByte)
            {
                predictor = b[i] + 10;
                hasPngTagByte = true;
                i++;
            }
            else
            {
                int remainingToWrite = this.bytesPerRow - byteOffset;
                int toWrite = Math.min(remainingToWrite, off + len - i);
                System.arraycopy(b, i, currentRow, byteOffset, toWrite);
                byteOffset += toWrite;
                i += toWrite;
                if (byteOffset == this.currentRow.length)
                {
                    filterAndEmitRow();
                }
            }
        }
    }

    /**
     * Pads a partly filled row with zeros, writes it out following the set predictor and flushes.
     */
    @Override
    public void flush() throws IOException {
        // A row that has only its PNG tag byte so far has byteOffset 0 and is not emitted.
        if(byteOffset > 0) {
            Arrays.fill(currentRow, byteOffset, bytesPerRow, (byte) 0);
            filterAndEmitRow();
        }
        super.flush();
    }

    /**
     * Restores currentRow in place for the current predictor, writes the whole row out and swaps
     * buffers; predictor 1 and values without a case, such as 10, pass the bytes through
     * unchanged.
     */
    public final void filterAndEmitRow() throws IOException {
        // apply filter to current row of data if set
        int ft = this.predictor;
        final byte[] work = currentRow;
        final byte[] priorRowTmp = priorRow;
        if (ft != 1)
        {
            // Distance back to the byte each byte is added to: 2 pixels at 8 bits give 2, so byte
            // 5 adds byte 3.
            int bytesPerInterval = (this.pixelsPerRow * bitsPerComponent + 7) / 8;
            // Holds the full row length, so loops bounded by it cover every byte.
            int lengthMinusOne = work.length;
            switch (ft)
            {
                case 2: // TIFF predictor
                    if (bitsPerComponent == 8)
                    {
                        // Left to right, so each addition reads a byte already restored; the cast
                        // keeps the sum modulo 256, so 0xF0 plus 0x20 gives 0x10.
                        for (int i = bytesPerInterval; i < lengthMinusOne; ++i)
                        {
                            work[i] = (byte) (0xFF & (work[i] + work[i - bytesPerInterval]));
                        }
                    }
                    else if (bitsPerComponent == 16)
                    {
                        // Byte pairs are read as big-endian 16-bit values, and stopping one short
                        // keeps i + 1 inside the row; 0x01FF plus 0x0002 gives 0x0201, stored as
                        // 0x02 and 0x01.
                        for (int i = bytesPerInterval; i < lengthMinusOne - 1; i += 2)
                        {
                            int sub = (0xFFFF & ((0xFF & work[i]) << 8) +
                                    (0xFF & work[i + 1])) +
                                    (0xFFFF & ((0xFF & work[i - bytesPerInterval]) << 8) +
                                            (0xFF & work[i + 1 - bytesPerInterval]));
                            work[i] = (byte) ((sub >> 8) & 0xFF);
                            work[i + 1] = (byte) (sub & 0xFF);
                        }
                    }
                    else if (bitsPerComponent == 1 && this.pixelsPerRow == 1)
                    {
                        // Each bit becomes itself plus the restored bit just before it, modulo 2,
                        // going from high bit to low; bits 1, 0 become 1, 1.
                        for (int i = 0; i < lengthMinusOne; ++i)
                        {
                            for (int j = 7; j >= 0; j--)
                            {
                                int a = (work[i] >> j) & 0x01;
                                if (i == 0 && j == 7) // first pixel always stays
                                {
                                    continue;
                                }
                                boolean b;
                                if (j == 7)
                                {
                                    b = (work[i - 1] & 0x01) == 1;     // last bit of the previous byte
                                }
                                else
                                {
                                    b = ((work[i] >> (j + 1)) & 0x01) == 1;
                                }
                                if ((a + (b ? 1 : 0)) % 2 == 0)
                                {
                                    work[i] = (byte) (work[i] & ~(1 << j));
                                }
                                else
                                {
                                    work[i] = (byte) (work[i] | (1 << j));
                                }
                            }
                        }
                    }
                    else
                    {
                        // components smaller than a byte: add the matching component one step back,
                        // masked to the bit depth, and put it back in place
                        int bytesPerPixel = this.predictorColors;
                        // Components are numbered from 0 up to colors times pixelsPerRow; each one
                        // from pixelsPerRow on has the one pixelsPerRow places earlier added to
                        // it.
                        final int startingBit = bytesPerPixel * this.pixelsPerRow;
                        final int port = bitsPerComponent;
                        final int mask = (1 << port) - 1;
                        for (int pixel = this.pixelsPerRow; pixel < startingBit; ++pixel)
                        {
                            final int pxIndex = pixel * port;
                            final int col = pxIndex / 8;
                            // Right shift that brings the component to the low bits: at 2 bits,
                            // number 5 starts at bit 10, so col is 1 and modm is 8 - 2 - 2 = 4.
                            final int modm = 8 - pxIndex % 8 - port;
                            final int startCol = ((pixel - this.pixelsPerRow) * port) / 8;
                            final int startModm = 8 - ((pixel - this.pixelsPerRow) * port) % 8 - port;
                            // Clears the component's bits, then puts back the masked sum; at 2
                            // bits, 3 plus 2 stores 1.
                            work[col] = (byte) ((~(mask << modm) & work[col])
                                    | (((((work[col] >>> modm) & mask) + ((work[startCol] >>> startModm) & mask)) & mask) << modm));
                        }
                    }
                    break;
                case 11: // Sub
                    for  (int era = bytesPerInterval; era < lengthMinusOne; era++)
                    {
                        work[era] += work[era - bytesPerInterval];
                    }
                    break;
                case 12: // Up
                    // add the byte of the prior row
                    for (int heights = 0; heights < lengthMinusOne; ++heights)
                    {
                        // Filtered 0x10 under 0xF8 gives 0x108, stored as 0x08.
                        int sub1 = work[heights] & 0xFF;
                        int sub2 = priorRowTmp[heights] & 0xFF;
                        work[heights] = (byte) ((sub1 + sub2) & 0xFF);
                    }
                    break;
                case 13: // Average
                    for (int col = 0; col < lengthMinusOne; ++col)
                    {
                        int item1 = work[col] & 0xFF;
                        int minus1 = col - bytesPerInterval;
                        // Bytes in the first interval use 0 as left; left 100 and above 51 give
                        // 151 / 2 = 75 to add.
                        int basicCombo = ((minus1 >= 0 ? work[minus1] & 0xFF : 0) + ((priorRowTmp[col] & 0xFF)));
                        work[col] = (byte) (item1 + (basicCombo / 2) & 0xFF);
                    }
                    break;
              case 14: // Paeth
                  for (int i = 0; i < lengthMinusOne; ++i)
                  {
                      int a = work[i] & 0xFF; // filtered byte
                      int minusInterval = i - bytesPerInterval;
                      int b = minusInterval >= 0 ? (work[minusInterval] & 0xFF) : 0; // left
                      int c = i >= bytesPerInterval && minusInterval >= 0 ? ((priorRowTmp[minusInterval] & 0xFF)) : 0; // upper left
                      int d = (priorRowTmp[i] & 0xFF); // above
                      int p = b + d - c; // initial estimate
                      int pa = Math.abs(p - b); // distances to left, above and upper left
                      int pb = Math.abs(p - d);
                      int pc = Math.abs(p - c);
                      // Left 10, above 20 and upper left 15 give p = 15 and distances 5, 5 and 0,
                      // so 15 is added.
                      int pr;
                      // take the nearest of left, above and upper left, breaking ties in that order
                      if (pa <= pb && pa <= pc)
                      {
                          pr = b;
                      }
                      else if (pb <= pc)
                      {
                          pr = d;
                      }
                      else
                      {
                          pr = c;
                      }
                      work[i] = (byte) ((a + pr) & 0xFF); // recon byte is sum
                  }
                  break;
                default:
                    break;
            }
        }
        // The restored row is written before the swap and the same array becomes priorRow, so the
        // next row reads restored values above it.
        this.out.write(this.currentRow);
        // Swap rows; old prior row is recycled as working row
        final byte[] tmp = this.priorRow;
        this.priorRow = currentRow;
        this.currentRow = tmp;
        // The recycled buffer still holds old bytes; later writes overwrite them and flush zeroes
        // any left over.
        byteOffset = 0;
        hasPngTagByte = false;
    }
}
