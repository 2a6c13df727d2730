package ok1;

import java.util.ArrayList;
import java.util.List;

import m91.c0_2;

import mt.h_2;

import nk1.c_2;
import nk1.d_2;
import nk1.e_2;
import nk1.f_2;

import sk1.s;
import sk1.w;

public final class b_2 extends uk1.a_2 {
   public final nk1.a_2 a = new nk1.a_2();
   public final ArrayList b = new ArrayList<>();
   public boolean d = true;
   public final ArrayList c;

   public b_2(ArrayList columns, tk1.b_2 firstLine) {
      c = columns;
      b.add(firstLine);
   }

   // Splits a line into cells at unescaped '|', ignoring a leading pipe and trailing blanks.
   public static ArrayList k(tk1.b_2 line) {
      CharSequence text = line.a;
      int index = xd.b_2.d0(0, text.length(), text);
      int end = text.length();
      // After a leading pipe, end is pulled back so that a closing pipe is the last character
      // scanned: "|a|b|" gives the cells "a" and "b".
      if (text.charAt(index) == '|') {
         index++;
         end = xd.b_2.e0(text.length() - 1, index, text) + 1;
      }
      ArrayList cells = new ArrayList<>();
      StringBuilder builder = new StringBuilder();
      int cellStart = index;
      for (; index < end; index++) {
         char ch = text.charAt(index);
         if (ch != '\\') {
            if (ch != '|') {
               builder.append(ch);
            } else {
               String content = builder.toString();
               w span = line.a(cellStart, index).b;
               cells.add(new tk1.b_2(content, span));
               builder.setLength(0);
               cellStart = index + 1;
            }
         } else {
            // A backslash escapes only a following pipe, which enters the cell as a plain '|'; any
            // other backslash is kept, so "a\|b|c" gives "a|b" and "c".
            int next = index + 1;
            if (next < end && text.charAt(next) == '|') {
               builder.append('|');
               index = next;
            } else {
               builder.append('\\');
            }
         }
      }
      // The tail becomes a cell only when it has text, so a trailing pipe adds no empty cell; this
      // last cell's span runs to the end of the whole line rather than to end.
      if (builder.length() > 0) {
         String content = builder.toString();
         w span = line.a(cellStart, line.a.length()).b;
         cells.add(new tk1.b_2(content, span));
      }
      return cells;
   }

   @Override
   public final void a(tk1.b_2 line) {
      b.add(line);
   }

   @Override
   public final boolean d() {
      return d;
   }

   @Override
   public final sk1.a_2 f() {
      return a;
   }

   @Override
   public final void h(c0_2 parser) {
      s block = a;
      List spans = block.e();
      w firstSpan;
      if (!spans.isEmpty()) {
         firstSpan = (w) spans.get(0);
      } else {
         firstSpan = null;
      }
      s header = new e_2();
      if (firstSpan != null) {
         header.b(firstSpan);
      }
      block.c(header);
      s headerRow = new f_2();
      headerRow.g(header.e());
      header.c(headerRow);
      ArrayList lines = b;
      ArrayList headerCells = k((tk1.b_2) lines.get(0));
      // Only the header sets columnCount. Under the header "|a|b|", the row "|1|" gets "1" and an
      // empty cell, and the third cell of "|1|2|3|" is dropped.
      int columnCount = headerCells.size();
      for (int i = 0; i < columnCount; i++) {
         d_2 cell = j((tk1.b_2) headerCells.get(i), i, parser);
         cell.g = true;
         headerRow.c(cell);
      }
      // Line 1 is skipped; body rows start at line 2.
      s body = null;
      for (int i = 2; i < lines.size(); i++) {
         tk1.b_2 line = (tk1.b_2) lines.get(i);
         w span;
         // A line with no matching span in the block's list leaves its row without a span.
         if (i < spans.size()) {
            span = (w) spans.get(i);
         } else {
            span = null;
         }
         ArrayList cells = k(line);
         s row = new f_2();
         if (span != null) {
            row.b(span);
         }
         for (int column = 0; column < columnCount; column++) {
            row.c(j(column < cells.size() ? (tk1.b_2) cells.get(column) : new tk1.b_2("", null), column, parser));
         }
         // The body is created lazily, so a block with only two lines gets a header but no body.
         if (body == null) {
            body = new nk1.b_2();
            block.c(body);
         }
         body.c(row);
         body.b(span);
      }
   }

   @Override
   public final h_2 i(pk1.e_2 state) {
      CharSequence text = state.a.a;
      int pipe = xd.b_2.v('|', text, state.f);
      // A pipe at state.f that d0 shows is followed by nothing up to the line's end clears d and
      // gives null; any other pipe gives h_2.a(state.c), and no pipe gives null.
      if (pipe != -1) {
         if (pipe == state.f) {
            pipe++;
            if (xd.b_2.d0(pipe, text.length(), text) == text.length()) {
               d = false;
               return null;
            }
         }
         return h_2.a(state.c);
      }
      return null;
   }

   public final d_2 j(tk1.b_2 cellLine, int column, c0_2 parser) {
      d_2 cell = new d_2();
      w span = cellLine.b;
      if (span != null) {
         cell.b(span);
      }
      List columns = c;
      if (column < columns.size()) {
         cell.h = (c_2) columns.get(column);
      }
      CharSequence text = cellLine.a;
      int start = xd.b_2.d0(0, text.length(), text);
      // Only the trimmed text is wrapped for parser.f, so leading and trailing blanks never reach
      // the cell content.
      tk1.b_2 trimmed = cellLine.a(start, xd.b_2.e0(text.length() - 1, start, text) + 1);
      l60.c_2 content = new l60.c_2(22);
      ((ArrayList) content.b).add(trimmed);
      parser.f(content, cell);
      return cell;
   }
}
