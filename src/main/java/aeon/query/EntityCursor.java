/*
 * Pairs a database cursor with a marshaller so each row can be read as a fresh entity. get() reads
 * the current row, and every new iterator rewinds the one shared cursor position before stepping
 * through the rows.
 */
package aeon.query;

import aeon.internal.Utils;
import aeon.internal.marshall.Marshaller;

import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A cursor over query results that also reads each row as an entity. Iterating starts from the
 * first row and moves the cursor along; the caller closes it.
 */
public class EntityCursor<T> extends CursorWrapper implements Iterable<T> {

  /**
   * Entity {@code Marshaller}.
   */
  private final Marshaller<T> mMarshaller;

  private EntityCursor(Cursor cursor, Marshaller<T> marshaller) {
    super(Utils.checkNotNull(cursor));
    this.mMarshaller = Utils.checkNotNull(marshaller);
  }

  /**
   * Wraps the {@code cursor}, reading its rows with the {@code marshaller}.
   *
   * @param cursor the non-null cursor of the query
   * @param marshaller the non-null entity marshaller
   * @return a new entity cursor
   */
  public static <T> EntityCursor<T> of(Cursor cursor, Marshaller<T> marshaller) {
    return new EntityCursor<>(cursor, marshaller);
  }

  /**
   * Returns the entity of the current row.
   *
   * @return a new entity read from the current row
   */
  public T get() {
    return mMarshaller.unmarshall(this);
  }

  @Override
  public Iterator<T> iterator() {
    // Position -1 is before the first row, so the first moveToNext lands on row 0; two iterators
    // in use at once share this one position.
    moveToPosition(-1);
    return new Iterator<T>() {
      @Override
      public boolean hasNext() {
        // hasNext never moves the cursor. With 3 rows, positions -1, 0 and 1 give true and 2 gives
        // false; an empty cursor compares -1 < -1, which is false.
        return getPosition() < getCount() - 1;
      }

      @Override
      public T next() {
        if (!moveToNext()) {
          throw new NoSuchElementException();
        }
        return get();
      }
    };
  }
}
