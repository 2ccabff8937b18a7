/*
 * Writes and reads Long values through SQLite's integer calls, leaving null handling to the shared
 * helpers of the base class.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

abstract class AbstractLongBinder<T> extends AbstractBinder<T> {

    static void bindLong(final Long value, final SQLiteStatement stmt,
            final int index, boolean nullable) {
        bindOrNull(value, stmt, index, nullable, new Binding() {
            @Override
            public void bind() {
                // value is auto-unboxed here, and this runs whenever the nullable-and-null case
                // did not apply.
                stmt.bindLong(index, value);
            }
        });
    }

    static Long unbindLong(final Cursor cursor, final int column, boolean nullable) {
        return unbindOrNull(cursor, column, nullable, new Unbinding<Long>() {
            @Override
            public Long unbind() {
                // This read runs only when the nullable-and-NULL case is ruled out.
                return cursor.getLong(column);
            }
        });
    }
}
