/*
 * Stores Short values as SQLite integers, widening them to long on write and narrowing them on
 * read.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class ShortBinder extends AbstractLongBinder<Short> {

    @Override
    public void bind(Short value, SQLiteStatement stmt, int index,
            boolean nullable) {
        bindLong((value == null) ? null : value.longValue(), stmt, index, nullable);

    }

    @Override
    public Short unbind(Cursor cursor, int columnIndex, boolean nullable) {
        Long value = unbindLong(cursor, columnIndex, nullable);
        // shortValue keeps only the low 16 bits, so a stored 70000 reads back as 4464.
        return (value == null) ? null : value.shortValue();
    }
}
