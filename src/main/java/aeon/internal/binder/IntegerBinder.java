/*
 * Stores Integer values as SQLite integers, widening them to long on write and narrowing them on
 * read.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class IntegerBinder extends AbstractLongBinder<Integer> {

    @Override
    public void bind(Integer value, SQLiteStatement stmt, int index,
            boolean nullable) {
        bindLong((value == null) ? null : value.longValue(), stmt, index, nullable);
    }

    @Override
    public Integer unbind(Cursor cursor, int columnIndex, boolean nullable) {
        Long value = unbindLong(cursor, columnIndex, nullable);
        // intValue keeps only the low 32 bits, so a stored 4294967297 reads back as 1.
        return (value == null) ? null : value.intValue();
    }
}
