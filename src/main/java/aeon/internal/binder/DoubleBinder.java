/*
 * Passes Double values straight to the shared double helpers. The inherited text form is
 * String.valueOf, so 1.5 gives "1.5".
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class DoubleBinder extends AbstractDoubleBinder<Double> {

    @Override
    public void bind(Double value, SQLiteStatement stmt, int index,
            boolean nullable) {
        bindDouble(value, stmt, index, nullable);
    }

    @Override
    public Double unbind(Cursor cursor, int columnIndex, boolean nullable) {
        return unbindDouble(cursor, columnIndex, nullable);
    }
}
