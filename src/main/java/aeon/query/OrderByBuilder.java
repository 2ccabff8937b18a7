package aeon.query;

import aeon.internal.Utils;

/**
 * Adds an {@code ORDER BY} 'sql' statement to the query builder for the
 * associated field.
 */
public class OrderByBuilder<T, ID, QB extends AbstractQueryBuilder<T, ID>> extends HasColumnName {

  /**
   * Owning query builder for this field column.
   */
  private final QB mQueryBuilder;

  public OrderByBuilder(QB queryBuilder, String columnName) {
    super(columnName);
    this.mQueryBuilder = Utils.checkNotNull(queryBuilder);
  }

  /**
   * Defines an ascending order for this column field.
   *
   * @return this query builder
   */
  public QB ascending() {
    // Every call appends a new clause. Calling both methods adds two clauses for the same column,
    // and the first one decides the order.
    addOrderBy(OrderBy.Order.ASC);

    return mQueryBuilder;
  }

  /**
   * Defines a descending order for this column field.
   *
   * @return this query builder
   */
  public QB descending() {
    addOrderBy(OrderBy.Order.DESC);

    return mQueryBuilder;
  }

  /**
   * Adds the order by clause to the parent query builder.
   *
   * @param order the desired order
   */
  private void addOrderBy(OrderBy.Order order) {
    mQueryBuilder.addOrderBy(new OrderBy(getColumnName(), order));
  }
}
