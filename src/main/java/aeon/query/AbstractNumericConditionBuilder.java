package aeon.query;

/**
 * Skeletal implementation for all numeric condition builders and extends
 * {@link AbstractConditionBuilder}.
 */
abstract class AbstractNumericConditionBuilder<V, T, ID, QB extends AbstractQueryBuilder<T, ID>>
    extends AbstractConditionBuilder<V, T, ID, QB> {

  /**
   * Constructs a new condition builder for this query builder and field column
   * name. If the column may contain {@code NULL} values, set the
   * {@code nullable} parameter to true.
   *
   * @param queryBuilder non-null query builder for this condition builder
   * @param columnName non-null and non-empty field column name for the condition
   * @param nullable true if the column value may contain {@code NULL} values
   */
  AbstractNumericConditionBuilder(QB queryBuilder, String columnName, boolean nullable) {
    // This only adds ordering comparisons; the null rules and the binder come from
    // AbstractConditionBuilder.
    super(queryBuilder, columnName, nullable);
  }

  /**
   * Column value must be greater than {@code value}.
   *
   * @param value column value comparison
   * @return this query builder
   */
  public QB greaterThan(V value) {
    // The same null rule as equalTo applies. The value is converted by the subclass binder, so the
    // comparison only orders correctly when the stored column uses that same form.
    checkNotNull(value);

    addCondition(Condition.Operator.GREATER_THAN, stringValueOf(value));

    return mQueryBuilder;
  }

  /**
   * Column value must be greater or equal to {@code value}.
   *
   * @param value column value comparison
   * @return this query builder
   */
  public QB greaterThanOrEqualTo(V value) {
    checkNotNull(value);

    addCondition(Condition.Operator.GREATER_THAN_EQUAL, stringValueOf(value));

    return mQueryBuilder;
  }

  /**
   * Column value must be less than {@code value}.
   *
   * @param value column value comparison
   * @return this query builder
   */
  public QB lessThan(V value) {
    checkNotNull(value);

    addCondition(Condition.Operator.LESS_THAN, stringValueOf(value));

    return mQueryBuilder;
  }

  /**
   * Column value must be less than or equal to {@code value}.
   *
   * @param value column value comparison
   * @return this query builder
   */
  public QB lessThanOrEqualTo(V value) {
    checkNotNull(value);

    addCondition(Condition.Operator.LESS_THAN_EQUAL, stringValueOf(value));

    return mQueryBuilder;
  }
}
