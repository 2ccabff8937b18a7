package aeon.query;

/**
 * An 'OR' boolean field condition operator.
 */
class Or implements Unit {

  /**
   * It is typed as a boolean operator, so addCondition adds no implicit AND after it.
   */
  @Override
  public Unit.Type getType() {
    return Unit.Type.BOOLEAN_OPERATOR;
  }

  @Override
  public String getSqlExpression() {
    return "OR";
  }

}
