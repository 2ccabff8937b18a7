/*
 * Stores booleans as integer 1 or 0 and reads them back from that integer.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class BooleanBinder extends AbstractLongBinder<Boolean> {

    private static final long TRUE  = 1;
    private static final long FALSE = 0;

    @Override
    public void bind(Boolean value, SQLiteStatement stmt, int index,
            boolean nullable) {
        // For example, true binds 1. A null becomes a null Long, which is bound as NULL only for a
        // nullable column.
        bindLong((value == null) ? null : toLong(value.booleanValue()), stmt, index, nullable);
    }

    @Override
    public Boolean unbind(Cursor cursor, int columnIndex, boolean nullable) {
        Long value = unbindLong(cursor, columnIndex, nullable);
        // Only exactly 1 reads as true; 0, 2 and -1 all read as false.
        return (value == null) ? null : value == TRUE;
    }

    @Override
    public String stringValueOf(Boolean value) {
        // The text form is "1" or "0" so that it matches the stored integer rather than "true".
        return (value == null) ? null : String.valueOf(toLong(value.booleanValue()));
    }

    private static long toLong(boolean value) {
        return (value) ? TRUE : FALSE;
    }
}
