/*
 * Binder for Void. It binds SQL NULL whatever the nullable flag is, never reads the cursor, and
 * yields null from both unbind and the text form.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class NullBinder implements Binder<Void> {

    @Override
    public void bind(Void value, SQLiteStatement stmt, int index,
            boolean nullable) {
        stmt.bindNull(index);
    }

    @Override
    public Void unbind(Cursor cursor, int columnIndex, boolean nullable) {
        return null;
    }

    @Override
    public String stringValueOf(Void value) {
        return null;
    }
}
