package aeon.query;

import aeon.internal.Utils;
import aeon.internal.binder.Binder;

/**
 * Skeletal implementation for all condition builders.
 */
abstract class AbstractConditionBuilder<V, T, ID, QB extends AbstractQueryBuilder<T, ID>> extends
    HasColumnName {

  /**
   * Finalized query builder for this condition builder.
   */
  final QB mQueryBuilder;

  /**
   * The column value may contain {@code NULL} values.
   */
  private final boolean mNullable;

  /**
   * Constructs a new condition builder for this query builder and field column
   * name. If the column may contain {@code NULL} values, set the
   * {@code nullable} parameter to true.
   *
   * @param queryBuilder non-null query builder for this condition builder
   * @param columnName non-null and non-empty field column name for the condition
   * @param nullable true if the column value may contain {@code NULL} values
   */
  AbstractConditionBuilder(QB queryBuilder, String columnName, boolean nullable) {
    super(columnName);
    // The query builder is returned from every condition method, so chained calls all add to the
    // same query.
    this.mQueryBuilder = Utils.checkNotNull(queryBuilder);
    this.mNullable = nullable;
  }

  /**
   * Column value must be equal to {@code value}.
   *
   * @param value the non-null value
   * @return this query builder
   */
  public QB equalTo(V value) {
    // Null values are rejected because SQL comparisons with NULL never match. NULL tests go
    // through isNull or isNotNull instead.
    checkNotNull(value);

    addCondition(Condition.Operator.EQUAL, stringValueOf(value));

    return mQueryBuilder;
  }

  /**
   * Column value must not be equal to {@code value}.
   *
   * @param value column value comparison
   * @return this query builder
   */
  public QB notEqualTo(V value) {
    checkNotNull(value);

    addCondition(Condition.Operator.NOT_EQUAL, stringValueOf(value));

    return mQueryBuilder;
  }

  /**
   * Column value must be {@code NULL} value. This requires the condition to be
   * nullable, otherwise it throws an illegal argument exception.
   *
   * @return this query builder
   * @throws IllegalArgumentException if condition field is not nullable
   */
  public QB isNull() {
    // The check runs before anything is added, so a rejected call leaves the query builder
    // unchanged.
    checkIsNullable();
    addCondition(Condition.Operator.IS_NULL);
    return mQueryBuilder;
  }

  /**
   * Column value must not be {@code NULL} value. This requires the condition
   * to be nullable, otherwise it throws an illegal argument exception.
   *
   * @return this query builder
   * @throws IllegalArgumentException if condition field is not nullable
   */
  public QB isNotNull() {
    checkIsNullable();
    addCondition(Condition.Operator.IS_NOT_NULL);
    return mQueryBuilder;
  }

  /**
   * Adds a condition to the query builder.
   *
   * @param operator the operator for this condition
   * @param value the non-null value
   */
  void addCondition(Condition.Operator operator, String value) {
    // The query builder inserts an implicit AND when the previous unit is neither a boolean
    // operator nor a group begin.
    mQueryBuilder.addCondition(Condition.of(getColumnName(), operator, value));
  }

  /**
   * Adds a condition to the query builder.
   *
   * @param operator the operator for this condition
   */
  void addCondition(Condition.Operator operator) {
    // No value is passed, so the condition carries null and adds no selection argument.
    mQueryBuilder.addCondition(Condition.of(getColumnName(), operator));
  }

  /**
   * Ensure that the value is not {@code null}.
   *
   * @param value column value comparison
   * @throws IllegalArgumentException if the value is {@code null}
   */
  void checkNotNull(V value) throws IllegalArgumentException {
    if (value == null) {
      throw new IllegalArgumentException(
          "Value cannot be null. Use isNull() and notIsNull() "
              + "for NULL comparison on nullable fields.");
    }
  }

  /**
   * Ensure this field is {@code nullable} i.e may contain the {@code NULL} value.
   *
   * @throws IllegalArgumentException if field is not {@code nullable}.
   */
  void checkIsNullable() throws IllegalArgumentException {
    if (!mNullable) {
      throw new IllegalArgumentException("Field is not declared nullable.");
    }
  }

  /**
   * Returns the binder used to convert values of the field type.
   *
   * @return the non-null binder helper used for the field type
   */
  abstract Binder<V> getBinder();

  /**
   * Converts the value to its string representation using the binder helper
   * from {@link #getBinder}.
   *
   * @param value the non-null value
   * @return the string representation of {@code value}
   */
  String stringValueOf(V value) {
    // The string produced here becomes the selection argument bound to this condition's
    // placeholder.
    return getBinder().stringValueOf(value);
  }
}
