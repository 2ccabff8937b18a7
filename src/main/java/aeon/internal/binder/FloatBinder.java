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

    /**
     * Yields the text of the widened double, matching the stored form, so that 1.1f compares equal
     * to its stored 1.100000023841858 rather than to 1.1.
     */
    @Override
    public String stringValueOf(Float value) {
        return (value == null) ? null : String.valueOf(value.doubleValue());
    }
}
