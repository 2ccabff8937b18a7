/*
 * Shared base for binders. Its helpers bind SQL NULL or read null only when the column is nullable
 * and otherwise hand off to a type-specific callback. It also supplies a default text form.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

abstract class AbstractBinder<T> implements Binder<T> {

    static <T> void bindOrNull(T value, SQLiteStatement stmt, int index,
            boolean nullable, Binding binding) {
        // A null value for a non-nullable column does not become NULL here; it reaches the
        // callback instead.
        if (nullable && value == null) {
            stmt.bindNull(index);
        } else {
            binding.bind();
        }
    }

    static <T> T unbindOrNull(Cursor cursor, int column, boolean nullable,
            Unbinding<T> unbinding) {
        // For a non-nullable column the callback runs even when the stored value is NULL.
        return (nullable && cursor.isNull(column)) ? null : unbinding.unbind();
    }

    @Override
    public String stringValueOf(T value) {
        return (value == null) ? null : String.valueOf(value);
    }

    interface Binding {
        void bind();
    }

    interface Unbinding<T> {
        T unbind();
    }
}
