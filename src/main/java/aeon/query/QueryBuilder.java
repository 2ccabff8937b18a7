package aeon.query;

/**
 * Builds {@link Query} in a <i>fluent</i> way by enabling using query
 * statements that carries entity field.
 */
public interface QueryBuilder<T> {

  /**
   * Builds and returns a new query.
   *
   * @return a non-null query
   */
  Query<T> build();

  /**
   * Retrieves entities matching this query. The retrieved entities
   * are backed by an {@code EntityCursor}, which is empty if no entity
   * matches the query.
   *
   * @return the non-null backed entity cursor or an empty entity cursor
   */
  EntityCursor<T> find();

  /**
   * Retrieves the first entity matching this query.
   *
   * @return the recovered entity or {@code null}
   */
  T findFirst();

  /**
   * Delete entities matching the current query.
   *
   * @return number of rows affected by the query
   */
  int delete();
}
