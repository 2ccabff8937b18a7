/*
 * Stores a Character as a one-character string, and the inherited String.valueOf gives the same
 * text.
 */
package aeon.internal.binder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

public class CharacterBinder extends AbstractStringBinder<Character> {

    @Override
    public void bind(Character value, SQLiteStatement stmt, int index,
            boolean nullable) {
        bindString((value == null) ? null : value.toString(), stmt, index, nullable);
    }

    @Override
    public Character unbind(Cursor cursor, int columnIndex, boolean nullable) {
        String value = unbindString(cursor, columnIndex, nullable);
        // Only the first char is kept. An empty stored string makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        return (value == null) ? null : value.charAt(0);
    }
}
