package aeon.query;

/**
 * Represents all query or delete statements that can be performed:
 * select (find), and delete.
 */
public interface Query<T> {

  /**
   * Retrieves entities matching the current query.
   * The retrieved entities are backed by an {@code EntityCursor}, which is
   * empty if no entity matches the query.
   *
   * @return the non-null backed entity cursor or an empty entity cursor
   */
  EntityCursor<T> find();

  /**
   * Retrieves the first entity matching the current query.
   *
   * @return the first entity matching the current query or {@code null}
   */
  T findFirst();

  /**
   * Delete entities matching the current query.
   *
   * @return number of rows affected by the query
   */
  int delete();
}
