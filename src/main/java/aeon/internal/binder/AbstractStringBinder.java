/*
 * Writes and reads String values through SQLite's text calls, leaving null handling to the shared
 * helpers of the base class.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

abstract class AbstractStringBinder<T> extends AbstractBinder<T> {

    static void bindString(final String value, final SQLiteStatement stmt,
            final int index, boolean nullable) {
        bindOrNull(value, stmt, index, nullable, new Binding() {
            @Override
            public void bind() {
                // No unboxing happens here; the string is bound as it is.
                stmt.bindString(index, value);
            }
        });
    }

    static String unbindString(final Cursor cursor, final int column, boolean nullable) {
        return unbindOrNull(cursor, column, nullable, new Unbinding<String>() {
            @Override
            public String unbind() {
                // The column is returned as text exactly as the cursor gives it.
                return cursor.getString(column);
            }
        });
    }
}
