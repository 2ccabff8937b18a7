package aeon.query;

import aeon.internal.binder.Binder;
import aeon.internal.binder.Binders;

/**
 * Builds a <em>boolean</em> or <em>Boolean</em> field condition with
 * {@link #isNull()} or {@link #isNotNull()} comparison statement. If the
 * {@code field} is not nullable and {@link #isNull()} is called, an
 * {@link IllegalArgumentException} is thrown.
 */
public class BooleanConditionBuilder<T, ID, QB extends AbstractQueryBuilder<T, ID>> extends
    AbstractConditionBuilder<Boolean, T, ID, QB> {

  /**
   * Constructs a new condition builder for this query builder and field column
   * name. If the column may contain {@code NULL} values, set the
   * {@code nullable} parameter to true.
   *
   * @param queryBuilder non-null query builder for this condition builder
   * @param columnName non-null and non-empty field column name for the condition
   * @param nullable true if the column value may contain {@code NULL} values
   */
  public BooleanConditionBuilder(QB queryBuilder, String columnName, boolean nullable) {
    super(queryBuilder, columnName, nullable);
  }

  /**
   * The column value must be {@code true}.
   *
   * @return this query builder
   */
  public QB isTrue() {
    // True goes through the boolean binder, so it matches only rows stored in the binder's form. A
    // null column matches neither isTrue nor isFalse.
    addCondition(Condition.Operator.EQUAL, stringValueOf(true));

    return mQueryBuilder;
  }

  /**
   * The column value must be {@code false}.
   *
   * @return this query builder
   */
  public QB isFalse() {
    // False is matched the same way as isTrue, through the binder's string form.
    addCondition(Condition.Operator.EQUAL, stringValueOf(false));

    return mQueryBuilder;
  }

  @Override
  Binder<Boolean> getBinder() {
    return Binders.booleanBinder();
  }
}
