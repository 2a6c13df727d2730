/*
 * Runs one of two SQL statements on the errors table through a SqlConnection, chosen by mode. Mode
 * 0 counts rows stamped at or after the cutoff, and any other mode deletes rows older than the
 * cutoff or already published. The cutoff Date becomes milliseconds bound as the only parameter,
 * and each prepared statement is closed in a finally block, even when binding or stepping throws.
 */
package analytics.welredor;

import java.util.Date;

import app.helpers2.AppUtils;
import app.sqlite.SqlConnection;
import app.sqlite.SqlStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorCountOrDeleteFunction implements Function1 {

	public final Date cutoff;
	
	public final int mode;
	
	
	public ErrorCountOrDeleteFunction(Date date, int mode) {
		this.mode = mode;
		this.cutoff = date;
	}
	
	public final Object invoke(Object connection) {
		final SqlConnection _connection = (SqlConnection) connection;
		switch (this.mode) {
		// Though written first, default still matches only modes other than 0; it returns inside
		// its try block, so it never falls through into case 0.
		default:
	        final SqlStatement statement = _connection.prepare("\n        DELETE FROM errors\n        WHERE timeStamp < ? OR isPublished = 1\n    ");
	        
	        try {
	            final Date date = this.cutoff;
	            final Long millis = AppUtils.dateToMillis(date);
	        	
	            // A null millis binds SQL NULL, and "timeStamp < NULL" is never true, so only rows
	            // with isPublished = 1 are deleted.
	            if (millis == null) {
	                statement.bindNull(1);
	            }
	            else {
	                statement.bindLong(1, millis.longValue());
	            }
	            statement.step();
	            return Unit.INSTANCE;
	        }
	        finally {
	            statement.close();
	        }
		case 0:
	        final SqlStatement statementA = _connection.prepare("\n        SELECT count(*) FROM errors\n        WHERE timeStamp >= ?\n        ");
	        
	        try {
	            final Date date = this.cutoff;
	            final Long millis = AppUtils.dateToMillis(date);
	        	
	            // With NULL bound, "timeStamp >= NULL" matches no row, so the count comes back as
	            // 0.
	            if (millis == null) {
	                statementA.bindNull(1);
	            }
	            else {
	                statementA.bindLong(1, millis.longValue());
	            }
	            // Yields null when step finds no row or the count is NULL; the cast to int keeps
	            // only the low 32 bits of the long.
	            return statementA.step() && !statementA.isNull(0) ? Integer.valueOf((int) statementA.getLong(0)) : null;
	        }
	        finally {
	            statementA.close();
	        }
		}
    }
}
