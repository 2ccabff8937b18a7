package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Stored widened to double. Every float survives the double round trip, so reads return the
 * original value.
 */
public class FloatBinder extends AbstractDoubleBinder<Float> {

    @Override
    public void bind(Float value, SQLiteStatement stmt, int index,
            boolean nullable) {
        bindDouble((value == null) ? null : value.doubleValue(), stmt, index, nullable);
    }

    @Override
    public Float unbind(Cursor cursor, int columnIndex, boolean nullable) {
        Double value = unbindDouble(cursor, columnIndex, nullable);
        return (value == null) ? null : value.floatValue();
    }
}
