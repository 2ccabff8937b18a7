/*
 * Stores Byte values as SQLite integers, widening them to long on write and narrowing them on
 * read.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class ByteBinder extends AbstractLongBinder<Byte> {

    @Override
    public void bind(Byte value, SQLiteStatement stmt, int index,
            boolean nullable) {
        bindLong((value == null) ? null : value.longValue(), stmt, index, nullable);
    }

    @Override
    public Byte unbind(Cursor cursor, int columnIndex, boolean nullable) {
        Long value = unbindLong(cursor, columnIndex, nullable);
        // byteValue keeps only the low 8 bits, so a stored 300 reads back as 44.
        return (value == null) ? null : value.byteValue();
    }
}
