package aeon.query;

/**
 * An 'AND' boolean field condition operator.
 */
class And implements Unit {

  /**
   * It is typed as a boolean operator, so addCondition adds no implicit AND after it.
   */
  @Override
  public Unit.Type getType() {
    return Unit.Type.BOOLEAN_OPERATOR;
  }

  @Override
  public String getSqlExpression() {
    return "AND";
  }
}
