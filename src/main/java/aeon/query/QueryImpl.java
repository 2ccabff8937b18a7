package aeon.query;

import aeon.internal.Persister;
import aeon.internal.Utils;
import aeon.internal.marshall.Marshaller;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Implementation of a {@link Query}.
 * <em>This class is not a thread safe implementation.</em>
 */
class QueryImpl<T, ID> implements Query<T> {

  /**
   * Entity {@code Marshaller}.
   */
  private final Marshaller<T> mMarshaller;

  /**
   * SQLite database adapter for this query.
   */
  private final SQLiteDatabase mDatabase;

  /**
   * Parent persister, used to execute delete by query functionality.
   */
  private final Persister<T, ID> mPersister;

  /**
   * The SQL query string.
   */
  private final String mQuery;

  /**
   * Binds values to the query.
   */
  private final String[] mValues;

  /**
   * Constructs a new query for the SQLite adapter, parent persister,
   * entity marshaller and query string.
   *
   * @param persister the parent persister
   * @param marshaller non-null entity marshaller
   * @param database SQLite database adapter
   * @param query SQL query string
   * @param values list of non-null values for this query
   */
  QueryImpl(Persister<T, ID> persister, Marshaller<T> marshaller, SQLiteDatabase database,
      String query, String[] values) {
    this.mPersister = Utils.checkNotNull(persister);
    this.mMarshaller = Utils.checkNotNull(marshaller);
    this.mDatabase = Utils.checkNotNull(database);
    this.mQuery = Utils.checkNotNull(query);
    this.mValues = values;
  }

  @Override
  public EntityCursor<T> find() {
    // The cursor is returned open, and the caller of find is responsible for closing it.
    Cursor cursor = mDatabase.rawQuery(mQuery, mValues);
    return EntityCursor.of(cursor, mMarshaller);
  }

  @Override
  public T findFirst() {
    EntityCursor<T> cursor = find();

    try {
      // No match returns null rather than throwing.
      if (cursor.getCount() == 0) {
        return null;
      }

      // A fresh cursor sits before the first row, so it must be moved before reading.
      cursor.moveToFirst();

      return cursor.get();
    } finally {
      // The cursor is closed even when reading the entity throws.
      cursor.close();
    }
  }

  @Override
  public int delete() {
    // Deletion is handed to the persister with this whole query object.
    return mPersister.deleteByQuery(this);
  }
}
