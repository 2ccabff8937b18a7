package aeon.query;

import aeon.internal.binder.Binder;
import aeon.internal.binder.Binders;

/**
 * Builds a <em>byte</em> or <em>Byte</em> field condition. This condition
 * builder supports comparison operators.
 */
public class ByteConditionBuilder<T, ID, QB extends AbstractQueryBuilder<T, ID>> extends
    AbstractNumericConditionBuilder<Byte, T, ID, QB> {

  /**
   * Constructs a new condition builder for this query builder and field column
   * name. If the column may contain {@code NULL} values, set the
   * {@code nullable} parameter to true.
   *
   * @param queryBuilder non-null query builder for this condition builder
   * @param columnName non-null and non-empty field column name for the condition
   * @param nullable true if the column value may contain {@code NULL} values
   */
  public ByteConditionBuilder(QB queryBuilder, String columnName, boolean nullable) {
    super(queryBuilder, columnName, nullable);
  }

  /**
   * Byte values for equality and comparisons are converted by the byte binder. Rows match only if
   * they are stored in that same string form.
   */
  @Override
  Binder<Byte> getBinder() {
    return Binders.byteBinder();
  }
}
