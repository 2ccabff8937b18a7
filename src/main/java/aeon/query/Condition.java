package aeon.query;

import aeon.internal.Utils;

/**
 * Object that wraps a {@link Condition.Operator}.
 */
class Condition extends HasColumnName implements Unit {

  /**
   * The value of this condition
   */
  private final String mValue;

  /**
   * Wrapped field operator.
   */
  private final Condition.Operator mOperator;

  /**
   * Creates a new condition wrapper with the desired operator and
   * {@code value}. If the operator does not take an argument, the
   * {@code value} is not bound to the query, so it should be {@code null}.
   *
   * <p>
   * Use {@link #of(String, Operator, String)}.
   *
   * @param columnName the column name of the field
   * @param operator the field operator
   * @param value the value for the field
   */
  private Condition(String columnName, Operator operator, String value) {
    super(columnName);
    this.mOperator = Utils.checkNotNull(operator);
    // The value may be null for operators without an argument. build skips those when it collects
    // selection arguments.
    this.mValue = value;
  }

  /**
   * Creates a new condition wrapper with the desired operator and an
   * implicit {@code null} value.
   *
   * <p>
   * Use {@link #of(String, Operator)}.
   *
   * @param columnName the column name of the field
   * @param operator the field operator
   */
  private Condition(String columnName, Operator operator) {
    this(columnName, operator, null);
  }

  /**
   * Creates a new condition wrapper with the desired operator and
   * {@code value}. If the operator does not take an argument, the
   * {@code value} is not bound to the query, so it should be {@code null}.
   *
   * @param columnName the column name of the field
   * @param operator the field operator
   * @param value the value for the field
   */
  static Condition of(String columnName, Operator operator, String value) {
    return new Condition(columnName, operator, value);
  }

  /**
   * Creates a new condition wrapper with the desired operator and an
   * implicit {@code null} value.
   *
   * @param columnName the column name of the field
   * @param operator the field operator
   */
  static Condition of(String columnName, Operator operator) {
    return new Condition(columnName, operator);
  }

  @Override
  public Unit.Type getType() {
    return Unit.Type.CONDITION;
  }

  @Override
  public String getSqlExpression() {
    // This holds only the operator part, for example "= ?". build puts the column name and a space
    // in front.
    return getOperator().getSqlExpression();
  }

  /**
   * Returns true if the operator takes an argument, false otherwise.
   *
   * @return true if the operator takes an argument, false otherwise
   */
  public boolean hasArgument() {
    // build uses this to decide whether the value is added to the selection arguments.
    return getOperator().hasArgument();
  }

  /**
   * Returns the operator used in this condition.
   *
   * @return the operator used in this condition
   */
  public Condition.Operator getOperator() {
    return mOperator;
  }

  /**
   * Returns the value used in this condition.
   *
   * @return the value used in this condition
   */
  public String getValue() {
    return mValue;
  }

  /**
   * Possible field operator for a {@code WHERE X = ?} expression.
   */
  public enum Operator {
    /**
     * Each operator with hasArgument true contains exactly one "?". build depends on this to match
     * values to placeholders one for one.
     */
    EQUAL("= ?", true),
    NOT_EQUAL("!= ?", true),
    GREATER_THAN("> ?", true),
    GREATER_THAN_EQUAL(">= ?", true),
    LESS_THAN("< ?", true),
    LESS_THAN_EQUAL("<= ?", true),
    LIKE("LIKE ?", true),
    NOT_LIKE("NOT LIKE ?", true),
    /**
     * These operators have no "?", so hasArgument is false and any value they carry is never
     * bound.
     */
    IS_NULL("IS NULL", false),
    IS_NOT_NULL("IS NOT NULL", false);

    private final String mSqlExpression;
    private final boolean mHasArgument;

    Operator(String sqlExpression, boolean hasArgument) {
      this.mSqlExpression = sqlExpression;
      this.mHasArgument = hasArgument;
    }

    /**
     * Returns the SQL expression of this field operator. This does not
     * include the field's column name.
     *
     * @return the SQL expression of this field operator (excluding the
     *         field's column name.
     */
    public String getSqlExpression() {
      return mSqlExpression;
    }

    /**
     * Returns true if the operator takes an argument, false otherwise.
     *
     * @return true if the operator takes an argument, false otherwise
     */
    public boolean hasArgument() {
      return mHasArgument;
    }
  }
}
