package aeon.query;

import aeon.internal.binder.Binder;
import aeon.internal.binder.Binders;

import java.util.Date;

/**
 * Builds a {@link Date} field condition. This condition builder supports
 * comparison operators.
 */
public class DateConditionBuilder<T, ID, QB extends AbstractQueryBuilder<T, ID>> extends
    AbstractNumericConditionBuilder<Date, T, ID, QB> {

  /**
   * Constructs a new condition builder for this query builder and field column
   * name. If the column may contain {@code NULL} values, set the
   * {@code nullable} parameter to true.
   *
   * @param queryBuilder non-null query builder for this condition builder
   * @param columnName non-null and non-empty field column name for the condition
   * @param nullable true if the column value may contain {@code NULL} values
   */
  public DateConditionBuilder(QB queryBuilder, String columnName, boolean nullable) {
    super(queryBuilder, columnName, nullable);
  }

  /**
   * Dates are compared through the date binder's string form. Ordering comparisons hold only if
   * that form sorts the same way the stored column does.
   */
  @Override
  Binder<Date> getBinder() {
    return Binders.dateBinder();
  }
}
