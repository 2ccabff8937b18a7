/*
 * Binds and reads Long values with no conversion, using the shared integer helpers and the
 * inherited String.valueOf text form.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class LongBinder extends AbstractLongBinder<Long> {

    @Override
    public void bind(Long value, SQLiteStatement stmt, int index,
            boolean nullable) {
        bindLong(value, stmt, index, nullable);
    }

    @Override
    public Long unbind(Cursor cursor, int columnIndex, boolean nullable) {
        return unbindLong(cursor, columnIndex, nullable);
    }
}
