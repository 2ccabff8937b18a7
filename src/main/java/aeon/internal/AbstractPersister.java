/*
 * Base for persisters bound to one SQLite table. Inserts and updates go whole to a marshaller with
 * the matching mode, and deletes go to SQLiteDatabase.delete with a where clause and arguments
 * that the subclass supplies. The array and Iterable forms of refresh, delete and deleteById each
 * route to a single-item form and add up the row counts. findById and refresh of one object are
 * left to subclasses. Transaction calls pass straight to the database.
 */
package aeon.internal;

import aeon.internal.marshall.Marshaller;
import aeon.query.EntityCursor;
import aeon.query.Query;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

public abstract class AbstractPersister<T, ID> implements Persister<T, ID> {

    /**
     * One database handle serves every operation and reaches subclasses through getDatabase.
     */
    private final SQLiteDatabase mDatabase;

    /**
     * Only the delete paths read the table name; insert and update rely on the marshaller.
     */
    private final String         mTable;

    /**
     * Both stay null until their getter first runs, and the getter then caches the result.
     */
    private Marshaller<T>        mMarshaller;
    private IdAccessor<T, ID>    mIdAccessor;

    protected AbstractPersister(SQLiteDatabase database, String table) {
        mDatabase = Utils.checkNotNull(database);
        mTable = Utils.checkNotNull(table);
    }

    @Override
    public void insert(T object) {
        Utils.checkNotNull(object);
        // The marshaller gets the whole argument, including the array and Iterable forms, so any
        // batching is up to it.
        getMarshaller().marshall(mDatabase, Marshaller.Mode.INSERT, object);
    }

    @Override
    public void insert(T... objects) {
        Utils.checkNotNull(objects);
        getMarshaller().marshall(mDatabase, Marshaller.Mode.INSERT, objects);
    }

    @Override
    public void insert(Iterable<T> objects) {
        Utils.checkNotNull(objects);
        getMarshaller().marshall(mDatabase, Marshaller.Mode.INSERT, objects);
    }

    @Override
    public void update(T object) {
        Utils.checkNotNull(object);
        getMarshaller().marshall(mDatabase, Marshaller.Mode.UPDATE, object);
    }

    @Override
    public void update(T... objects) {
        Utils.checkNotNull(objects);
        getMarshaller().marshall(mDatabase, Marshaller.Mode.UPDATE, objects);
    }

    @Override
    public void update(Iterable<T> objects) {
        Utils.checkNotNull(objects);
        getMarshaller().marshall(mDatabase, Marshaller.Mode.UPDATE, objects);
    }

    @Override
    public void refresh(T... objects) {
        Utils.checkNotNull(objects);
        // Arrays.asList wraps the array without copying it, so the Iterable form walks the same
        // elements.
        refresh(Arrays.asList(objects));
    }

    @Override
    public void refresh(Iterable<T> objects) {
        Utils.checkNotNull(objects);
        // Each element goes to the subclass's single-object refresh, in iteration order.
        for (T obj : objects) {
            refresh(obj);
        }
    }

    @Override
    public int delete(T object) {
        Utils.checkNotNull(object);
        // Only the id is used, so the result counts rows that match that id, e.g. 0 if the row was
        // already deleted.
        return deleteById(getIdAccessor().getId(object));
    }

    @Override
    public int delete(T... objects) {
        Utils.checkNotNull(objects);
        return delete(Arrays.asList(objects));
    }

    @Override
    public int delete(Iterable<T> objects) {
        Utils.checkNotNull(objects);
        // The accessor is fetched once before the loop instead of once per element.
        IdAccessor<T, ID> idAccessor = getIdAccessor();
        int rows = 0;
        for (T obj : objects) {
            Utils.checkNotNull(obj);
            // The counts add up: objects whose ids match 1, 0 and 1 rows give 2.
            rows += deleteById(idAccessor.getId(obj));
        }
        return rows;
    }

    @Override
    public int deleteById(ID id) {
        Utils.checkNotNull(id);
        // SQLiteDatabase.delete returns the number of rows removed. The placeholders in the where
        // clause must line up with the array from getDeleteWhereArgs.
        return mDatabase.delete(mTable, getDeleteWhereClause(), getDeleteWhereArgs(id));
    }

    @Override
    public int deleteById(ID... ids) {
        Utils.checkNotNull(ids);
        return deleteById(Arrays.asList(ids));
    }

    @Override
    public int deleteById(Iterable<ID> ids) {
        Utils.checkNotNull(ids);
        int rows = 0;
        for (ID id : ids) {
            rows += deleteById(id);
        }
        return rows;
    }

    @Override
    public int deleteByQuery(Query<T> query) {
        Utils.checkNotNull(query);
        // The matches are consumed as a cursor, which is passed to delete as an Iterable of
        // entities, so each one is deleted by its id.
        EntityCursor<T> cursor = query.find();
        try {
            return delete(cursor);
        } finally {
            // The finally block closes the cursor even if a delete throws.
            cursor.close();
        }
    }

    @Override
    public int deleteAll() {
        // A null where clause removes every row, and the return value is how many rows that was.
        return mDatabase.delete(mTable, null, null);
    }

    @Override
    public void beginTransaction() {
        // In SQLiteDatabase, endTransaction commits only if setTransactionSuccessful was called
        // first; otherwise the work is rolled back. Call endTransaction in a finally block.
        mDatabase.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        mDatabase.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        mDatabase.endTransaction();
    }

    protected abstract Marshaller<T> createMarshaller();

    protected abstract IdAccessor<T, ID> createIdAccessor();

    /**
     * The marshaller is built on the first call and reused afterwards.
     */
    protected Marshaller<T> getMarshaller() {
        if (mMarshaller == null) {
            mMarshaller = createMarshaller();
        }
        return mMarshaller;
    }

    protected IdAccessor<T, ID> getIdAccessor() {
        if (mIdAccessor == null) {
            mIdAccessor = createIdAccessor();
        }
        return mIdAccessor;
    }

    protected SQLiteDatabase getDatabase() {
        return mDatabase;
    }

    /**
     * Subclasses supply the delete filter, and getDeleteWhereArgs must fill each of its
     * placeholders.
     */
    protected abstract String getDeleteWhereClause();

    protected abstract String[] getDeleteWhereArgs(ID id);
}
