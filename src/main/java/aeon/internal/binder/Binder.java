/*
 * Converts one Java type to SQLite statement parameters and back from cursor columns, and also
 * gives it a text form.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public interface Binder<T> {

    void bind(T value, SQLiteStatement stmt, int index, boolean nullable);

    T unbind(Cursor cursor, int columnIndex, boolean nullable);

    String stringValueOf(T value);
}
