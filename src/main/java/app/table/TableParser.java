package app.table;

import app.features3.ServiceProvidersKt;
import app.network.m;
import h91.b0_2;
import ik1.c_2;
import ik1.d_2;
import ik1.e_2;
import ik1.f_2;
import java.util.ArrayList;
import java.util.List;
import kk1.g;
import nk1.s_2;
import nk1.w;

public final class TableParser extends pk1.a_2 {

    public final ik1.a_2 table = new ik1.a_2();

    public final ArrayList alignments;

    public final ArrayList lines = new ArrayList<>();

    /**
     * i clears this when a pipe at the start position has only whitespace after it; d reports it.
     */
    public boolean open = true;

    public TableParser(ArrayList alignments, ok1.b_2 firstLine) {
        super();
        this.alignments = alignments;
        this.lines.add(firstLine);
    }

    /**
     * Splits one row on unescaped pipes into cells with source spans. Example: "| a | b |" skips
     * the leading pipe, sets rowEnd just past the final pipe and yields " a " and " b "; the final
     * pipe closes " b " and leaves an empty buffer, so no third cell is added. "a | b" yields "a "
     * and " b".
     */
    public static ArrayList splitCells(ok1.b_2 line) {
        CharSequence content = line.a;

        int pos = ServiceProvidersKt.skipWhitespaceForward(0, content.length(), content);
        int rowEnd = content.length();

        // skip a leading |
        if (content.charAt(pos) == '|') {
            int lastIdx = content.length() - 1;
            pos++;
            int trailingNonSpace = ServiceProvidersKt.skipWhitespaceBackward(lastIdx, pos, content);
            rowEnd = trailingNonSpace + 1; // rowEnd is exclusive
        }

        // split cells
        ArrayList cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        int cellStart = pos;

        while (pos < rowEnd) {
            char c = content.charAt(pos);
            switch (c) {
                case '\\':
                    // unescape \|, any other backslash is kept
                    int nextPos = pos + 1;
                    // Only an escaped pipe is unescaped; a backslash before any other character is
                    // kept, and that character is read on the next pass.
                    if (nextPos < rowEnd && content.charAt(nextPos) == '|') {
                        cell.append('|');
                        pos = nextPos;
                    } else {
                        cell.append('\\');
                    }
                    break;

                case '|':
                    // end cell
                    String cellText = cell.toString();
                    w span = line.a(cellStart, pos).b;
                    cells.add(new ok1.b_2(cellText, span));
                    cell.setLength(0);
                    cellStart = pos + 1;
                    break;

                default:
                    // add char to cell
                    cell.append(c);
            }
            pos++;
        }

        // add last cell
        if (cell.length() > 0) {
            String cellText = cell.toString();
            w span = line.a(cellStart, line.a.length()).b;
            cells.add(new ok1.b_2(cellText, span));
        }

        return cells;
    }

    @Override
    public final void a(ok1.b_2 line) {
        lines.add(line);
    }

    @Override
    public final boolean d() {
        return open;
    }

    @Override
    public final nk1.a_2 f() {
        return table;
    }

    @Override
    public final void h(b0_2 markdown) {
        // Spans stored on the table: index 0 goes to the head, and index i to body line i when
        // present.
        List children = table.e();
        w firstSpan = !children.isEmpty() ? (w) children.get(0) : null;

        s_2 thead = new e_2();
        if (firstSpan != null) {
            thead.b(firstSpan);
        }
        table.c(thead);

        // header
        s_2 row = new f_2();
        row.g(thead.e());
        thead.c(row);

        ArrayList headerCells = splitCells((ok1.b_2) lines.get(0));
        int numHeaders = headerCells.size();

        for (int i = 0; i < numHeaders; i++) {
            ok1.b_2 headerCell = (ok1.b_2) headerCells.get(i);
            d_2 cell = createCell(headerCell, i, markdown);
            cell.g = true;
            row.c(cell);
        }

        // body
        s_2 tbody = null;

        // i=2 to skip header and delimiter rows
        for (int i = 2; i < lines.size(); i++) {
            ok1.b_2 line = (ok1.b_2) lines.get(i);
            w span = i < children.size() ? (w) children.get(i) : null;

            ArrayList cells = splitCells(line);

            s_2 row2 = new f_2();
            if (span != null) {
                row2.b(span);
            }

            // every body row gets as many cells as the header; missing ones are empty
            for (int colIndex = 0; colIndex < numHeaders; colIndex++) {
                ok1.b_2 part;
                // Example: with headers a and b, "| 1 |" gives cells "1" and "", and "| 1 | 2 | 3
                // |" keeps only the first two because the loop stops at numHeaders.
                if (colIndex < cells.size()) {
                    part = (ok1.b_2) cells.get(colIndex);
                } else {
                    part = new ok1.b_2("", null);
                }

                d_2 cell2 = createCell(part, colIndex, markdown);
                row2.c(cell2);
            }

            // The body node is created with the first body row, so a table of only header and
            // delimiter lines gets none.
            if (tbody == null) {
                tbody = new ik1.b_2();
                table.c(tbody);
            }

            tbody.c(row2);
            tbody.b(span);
        }
    }

    /**
     * Returns null to end the block when no pipe follows position state.f, or when a pipe sits at
     * state.f with only whitespace after it, which also clears open. Any other line continues
     * through kk1.a_2.a(state.c). Example: "|   " closes the table, and "| x" continues it.
     */
    @Override
    public final kk1.a_2 i(g state) {
        CharSequence content = state.a.a;
        int difference = ServiceProvidersKt.indexOfChar('|', content, state.f);

        if (difference != -1) {
            int index = difference;

            if (index == state.f) {
                int col = index + 1;
                int content_length = content.length();
                int col2 = ServiceProvidersKt.skipWhitespaceForward(col, content_length, content);

                if (col2 == content.length()) {
                    open = false; // stop, don't parse this line

                    return null;
                }
            }

            return kk1.a_2.a(state.c);
        }

        return null;
    }

    /**
     * Builds one cell. It copies the part's span when present and takes the alignment for colIndex
     * only when alignments has that entry. It then trims the surrounding whitespace and has
     * markdown.f parse the rest inline into the cell. Example: " x " becomes "x".
     */
    public final d_2 createCell(ok1.b_2 content, int colIndex, b0_2 markdown) {
        d_2 cell = new d_2();

        if (content.b != null) {
            cell.b(content.b);
        }

        if (colIndex < alignments.size()) {
            cell.h = (c_2) alignments.get(colIndex);
        }

        CharSequence text = content.a;
        int length = text.length();
        int first = ServiceProvidersKt.skipWhitespaceForward(0, length, text);
        int last = ServiceProvidersKt.skipWhitespaceBackward(text.length() - 1, first, text);
        ok1.b_2 stripped = content.a(first, last + 1);

        // the trimmed cell text is parsed as inline content of the cell
        m tvh = new m(2);
        tvh.a.add(stripped);
        markdown.f(tvh, cell);

        return cell;
    }
}
