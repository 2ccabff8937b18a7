/*
 * Writes and reads Double values through SQLite's double calls, with null handling left to the
 * shared helpers in the base class.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

abstract class AbstractDoubleBinder<T> extends AbstractBinder<T> {

    static void bindDouble(final Double value, final SQLiteStatement stmt,
            final int index, boolean nullable) {
        bindOrNull(value, stmt, index, nullable, new Binding() {
            @Override
            public void bind() {
                // value is auto-unboxed here, and this runs whenever the nullable-and-null case
                // did not apply.
                stmt.bindDouble(index, value);
            }
        });
    }

    static Double unbindDouble(final Cursor cursor, final int column, boolean nullable) {
        return unbindOrNull(cursor, column, nullable, new Unbinding<Double>() {
            @Override
            public Double unbind() {
                // This read runs only when the nullable-and-NULL case is ruled out.
                return cursor.getDouble(column);
            }
        });
    }
}
