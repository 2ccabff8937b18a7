package aeon.query;

import aeon.internal.binder.Binder;
import aeon.internal.binder.Binders;

/**
 * Builds a <em>double</em> or <em>Double</em> field condition. This condition
 * builder supports comparison operators.
 */
public class DoubleConditionBuilder<T, ID, QB extends AbstractQueryBuilder<T, ID>> extends
    AbstractNumericConditionBuilder<Double, T, ID, QB> {

  /**
   * Constructs a new condition builder for this query builder and field column
   * name. If the column may contain {@code NULL} values, set the
   * {@code nullable} parameter to true.
   *
   * @param queryBuilder non-null query builder for this condition builder
   * @param columnName non-null and non-empty field column name for the condition
   * @param nullable true if the column value may contain {@code NULL} values
   */
  public DoubleConditionBuilder(QB queryBuilder, String columnName, boolean nullable) {
    super(queryBuilder, columnName, nullable);
  }

  /**
   * Double values for equality and comparisons are converted by the double binder. Rows match only
   * if they are stored in that same string form.
   */
  @Override
  Binder<Double> getBinder() {
    return Binders.doubleBinder();
  }
}
