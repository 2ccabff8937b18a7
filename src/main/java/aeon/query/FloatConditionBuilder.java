package aeon.query;

import aeon.internal.binder.Binder;
import aeon.internal.binder.Binders;

/**
 * Builds a <em>float</em> or <em>Float</em> field condition. This condition
 * builder supports comparison operators.
 */
public class FloatConditionBuilder<T, ID, QB extends AbstractQueryBuilder<T, ID>> extends
    AbstractNumericConditionBuilder<Float, T, ID, QB> {

  /**
   * Constructs a new condition builder for this query builder and field column
   * name. If the column may contain {@code NULL} values, set the
   * {@code nullable} parameter to true.
   *
   * @param queryBuilder non-null query builder for this condition builder
   * @param columnName non-null and non-empty field column name for the condition
   * @param nullable true if the column value may contain {@code NULL} values
   */
  public FloatConditionBuilder(QB queryBuilder, String columnName, boolean nullable) {
    super(queryBuilder, columnName, nullable);
  }

  /**
   * Float values for equality and comparisons are converted by the float binder. Rows match only
   * if they are stored in that same string form.
   */
  @Override
  Binder<Float> getBinder() {
    return Binders.floatBinder();
  }
}
