package aeon.query;

import aeon.internal.Utils;

/**
 * Contains an order by column and its associated {@link OrderBy.Order}.
 */
class OrderBy extends HasColumnName implements SqlExpression {

  /**
   * Ordering rule for the field.
   */
  private final Order mOrder;

  /**
   * Order {@code ASC} or {@code DESC} by value for the 'sql' order.
   */
  public enum Order implements SqlExpression {
    ASC("ASC"),
    DESC("DESC");

    /**
     * The sql 'order' keyword.
     */
    private final String mSqlExpression;

    Order(String sqlExpression) {
      this.mSqlExpression = sqlExpression;
    }

    @Override
    public String getSqlExpression() {
      return mSqlExpression;
    }
  }

  OrderBy(String columnName, Order order) {
    super(columnName);
    this.mOrder = Utils.checkNotNull(order);
  }

  @Override
  public String getSqlExpression() {
    // This yields, for example, "name DESC". build joins several clauses with ", " in the order
    // they were added, so the first one added takes priority.
    return getColumnName() + " " + mOrder.getSqlExpression();
  }
}
