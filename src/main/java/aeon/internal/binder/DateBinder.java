/*
 * Stores dates as their millisecond count since the epoch in an integer column.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

public class DateBinder extends AbstractLongBinder<Date> {

    @Override
    public void bind(Date value, SQLiteStatement stmt, int index,
            boolean nullable) {
        bindLong((value == null) ? null : value.getTime(), stmt, index, nullable);
    }

    @Override
    public Date unbind(Cursor cursor, int columnIndex, boolean nullable) {
        Long value = unbindLong(cursor, columnIndex, nullable);
        // The Date is rebuilt from the same millisecond count, so no time zone is involved.
        return (value == null) ? null : new Date(value);
    }

    @Override
    public String stringValueOf(Date value) {
        // The text form is the millisecond count, not Date.toString, so it matches the stored
        // integer.
        return (value == null) ? null : String.valueOf(value.getTime());
    }
}
