package aeon.internal.marshall;

import aeon.internal.IdAccessor;
import aeon.internal.Utils;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.Arrays;

/**
 * Skeletal implementation of a {@link Marshaller}.
 */
public abstract class AbstractMarshaller<T, ID> implements Marshaller<T> {

  /**
   * Accessor to get/ set the {@code @Id} fields of the entity.
   */
  private final IdAccessor<T, ID> mIdAccessor;

  /**
   * Constructs a new marshaller with the specified
   * {@link IdAccessor} as parameter.
   *
   * @param idAccessor the non-null {@code @Id} accessor
   */
  protected AbstractMarshaller(IdAccessor<T, ID> idAccessor) {
    // The accessor is fixed at construction and is never null afterwards, so subclasses can call
    // getIdAccessor without a check.
    this.mIdAccessor = Utils.checkNotNull(idAccessor);
  }

  @Override
  public void marshall(SQLiteDatabase database, Mode mode, T object) {
    Utils.checkNotNull(database);
    Utils.checkNotNull(mode);
    Utils.checkNotNull(object);

    // The statement is compiled once for this call; which SQL it holds depends only on mode.
    SQLiteStatement stmt = compileStatement(database, mode);
    try {
      insertOrUpdate(stmt, mode, object);
    } finally {
      stmt.close();
    }
  }

  @Override
  public void marshall(SQLiteDatabase database, Mode mode, T... objects) {
    Utils.checkNotNull(database);
    Utils.checkNotNull(mode);
    Utils.checkNotNull(objects);

    // The varargs call goes through the Iterable overload, so all objects share one compiled
    // statement. A null element is rejected only when its turn comes.
    marshall(database, mode, Arrays.asList(objects));
  }

  @Override
  public void marshall(SQLiteDatabase database, Mode mode, Iterable<T> objects) {
    Utils.checkNotNull(database);
    Utils.checkNotNull(mode);
    Utils.checkNotNull(objects);

    // One statement is compiled and reused for every object. An empty iterable compiles it but
    // executes nothing. No transaction is opened here, so rows written before a failing element
    // stay written. The statement is closed even when an element fails.
    SQLiteStatement stmt = compileStatement(database, mode);
    try {
      for (T obj : objects) {
        insertOrUpdate(stmt, mode, obj);
      }
    } finally {
      stmt.close();
    }
  }

  /**
   * Returns the {@code @Id} field accessor for this marshaller.
   *
   * @return the non-null {@code @Id} accessor
   */
  protected IdAccessor<T, ID> getIdAccessor() {
    return mIdAccessor;
  }

  /**
   * Returns the {@code INSERT} statement for this marshaller.
   *
   * @return the non-null {@code INSERT} statement
   */
  protected abstract String getInsertStatement();

  /**
   * Returns the {@code UPDATE} statement for this marshaller.
   *
   * @return the non-null {@code UPDATE} statement
   */
  protected abstract String getUpdateStatement();

  /**
   * Sets the {@code @Id} value to the entity if possible.
   *
   * @param id {@code @Id} value
   * @param object the non-null entity
   */
  protected abstract void bindId(long id, T object);

  /**
   * Binds relevant statement parameters for entity insertion.
   *
   * @param stmt compiled database statement
   * @param object the non-null entity
   * @return the same {@code stmt} parameter
   */
  protected abstract SQLiteStatement bindInsertStatement(SQLiteStatement stmt, T object);

  /**
   * Binds relevant statement parameters for entity update.
   *
   * @param stmt compiled database statement
   * @param object the non-null entity
   * @return the same {@code stmt} parameter
   */
  protected abstract SQLiteStatement bindUpdateStatement(SQLiteStatement stmt, T object);

  private void insertOrUpdate(SQLiteStatement stmt, Mode mode, T obj) {
    // This catches null elements of the varargs and Iterable calls.
    Utils.checkNotNull(obj);
    // Clearing first stops a parameter bound for the previous object from carrying over to this
    // one when the bind method leaves it unset.
    stmt.clearBindings();

    if (mode == Mode.INSERT) {
      bindInsertStatement(stmt, obj);
      // SQLite returns the new row id, or -1 if the insert failed. Either value is passed to
      // bindId.
      long id = stmt.executeInsert();
      bindId(id, obj);
    } else {
      bindUpdateStatement(stmt, obj);
      stmt.execute();
    }
  }

  /**
   * Every mode other than INSERT compiles the update statement.
   */
  private SQLiteStatement compileStatement(SQLiteDatabase database, Mode mode) {
    return database.compileStatement(
        (mode == Mode.INSERT ? getInsertStatement() : getUpdateStatement()));
  }
}
