/*
 * Operations on stored entities of type T keyed by ID: lookup, insert, update, refresh, deletes
 * that return affected-row counts, and transaction control. Each write operation comes in single,
 * varargs and Iterable forms.
 */
package aeon.internal;

import aeon.query.Query;

public interface Persister<T, ID> {

    T findById(ID id);

    void insert(T object);

    void insert(T... objects);

    void insert(Iterable<T> objects);

    void update(T object);

    void update(T... objects);

    void update(Iterable<T> objects);

    void refresh(T object);

    void refresh(T... objects);

    void refresh(Iterable<T> objects);

    int delete(T object);

    int delete(T... objects);

    int delete(Iterable<T> objects);

    int deleteById(ID id);

    int deleteById(ID... ids);

    int deleteById(Iterable<ID> ids);

    int deleteByQuery(Query<T> query);

    int deleteAll();

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();
}
