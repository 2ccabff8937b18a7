package aeon.query;

/**
 * An object which generates an 'sql' standardized statement
 */
interface SqlExpression {

  /**
   * Returns the SQL expression for this statement.
   *
   * @return the SQL expression for this statement
   */
  String getSqlExpression();
}
