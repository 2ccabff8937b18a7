/*
 * Binds and reads String values directly through the shared text helpers, with no conversion in
 * either direction.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class StringBinder extends AbstractStringBinder<String> {

    @Override
    public void bind(String value, SQLiteStatement stmt, int index,
            boolean nullable) {
        bindString(value, stmt, index, nullable);
    }

    @Override
    public String unbind(Cursor cursor, int columnIndex, boolean nullable) {
        return unbindString(cursor, columnIndex, nullable);
    }

    @Override
    public String stringValueOf(String value) {
        // The value is returned as it is, so a null input stays null.
        return value;
    }
}
