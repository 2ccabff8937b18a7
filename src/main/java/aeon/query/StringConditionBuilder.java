package aeon.query;

import aeon.internal.binder.Binder;
import aeon.internal.binder.Binders;

/**
 * Builds a <em>String</em> field condition.
 *
 * <em>This class is not immutable.</em>
 */
public class StringConditionBuilder<T, ID, QB extends AbstractQueryBuilder<T, ID>> extends
    AbstractConditionBuilder<String, T, ID, QB> {

  /**
   * Constructs a new condition builder for a query builder and a field column
   * name. If the column may contain {@code NULL} values, set the
   * {@code nullable} parameter to true.
   *
   * @param queryBuilder non-null query builder for this condition builder
   * @param columnName non-null and non-empty field column name for the condition
   * @param nullable true if the column value may contain {@code NULL} values
   */
  public StringConditionBuilder(QB queryBuilder, String columnName, boolean nullable) {
    super(queryBuilder, columnName, nullable);
  }

  /**
   * The column value must be like the {@code value}. The SQLite {@code LIKE}
   * keyword is used as comparison operation.
   *
   * @param value the like column value
   * @return this query builder
   */
  public QB like(String value) {
    checkNotNull(value);

    // The pattern is bound as given, without the binder, so any % and _ in it keep their LIKE
    // wildcard meaning.
    addCondition(Condition.Operator.LIKE, value);

    return mQueryBuilder;
  }

  /**
   * The column value must not be like the {@code value}. The SQLite
   * {@code NOT LIKE} keyword is used as comparison operation.
   *
   * @param value the non-null column value
   * @return this query builder
   */
  public QB notLike(String value) {
    checkNotNull(value);

    // As with like, the pattern is bound unchanged and its wildcards stay active.
    addCondition(Condition.Operator.NOT_LIKE, value);

    return mQueryBuilder;
  }

  @Override
  Binder<String> getBinder() {
    // The string binder converts only the values for equalTo and notEqualTo; like and notLike do
    // not use it.
    return Binders.stringBinder();
  }
}
