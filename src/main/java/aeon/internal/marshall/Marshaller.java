package aeon.internal.marshall;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Marshaller that converts entity to their column representation in the
 * database and vice versa.
 */
public interface Marshaller<T> {

  /**
   * Marshall entity to database. Depending on {@code mode}, the
   * {@code database} adapter compiles either an {@code INSERT}
   * or an {@code UPDATE} statement.
   *
   * @param database SQLite database
   * @param mode marshaller mode
   * @param object the non-null entity
   */
  void marshall(SQLiteDatabase database, Mode mode, T object);

  /**
   * Marshall entity to database. Depending on {@code mode}, the
   * {@code database} adapter compiles either an {@code INSERT}
   * or an {@code UPDATE} statement.
   *
   * @param database SQLite database
   * @param mode marshaller mode
   * @param objects the non-null entity varargs
   */
  void marshall(SQLiteDatabase database, Mode mode, T... objects);

  /**
   * Marshall entities to database. Depending on {@code mode}, the
   * {@code database} adapter compiles either an {@code INSERT}
   * or an {@code UPDATE} statement.
   *
   * @param database SQLite database
   * @param mode marshaller mode
   * @param objects the non-null entity iterable
   */
  void marshall(SQLiteDatabase database, Mode mode, Iterable<T> objects);

  /**
   * Creates a new entity instance from the current row of the
   * {@code cursor}.
   *
   * @param cursor non-null cursor that contains stored entity
   * @return a non-null instance of the entity from {@code cursor}
   */
  T unmarshall(Cursor cursor);

  /**
   * Update the given {@code object} parameter with the values
   * extracted from the current row of the {@code cursor}.
   *
   * @param object non-null instance of the entity
   * @param cursor non-null cursor that contains stored entity
   * @return a non-null instance of the entity from {@code object}
   */
  T unmarshall(T object, Cursor cursor);

  /**
   * The possible mode for the marshaller.
   */
  public enum Mode {
    /**
     * In AbstractMarshaller, INSERT is the only mode that runs executeInsert and reports a row id
     * back through bindId. Any other mode is treated as an update.
     */
    INSERT,
    /**
     * UPDATE executes the update statement and returns no id.
     */
    UPDATE;
  }
}
