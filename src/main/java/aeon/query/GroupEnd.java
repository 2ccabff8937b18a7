package aeon.query;

/**
 * Represents a group end clause within a {@code WHERE} clause and
 * contains the 'sql' expression '{@code )}' (closing parenthesis).
 */
class GroupEnd implements Unit {

  @Override
  public Unit.Type getType() {
    return Type.GROUP;
  }

  @Override
  public String getSqlExpression() {
    // build emits this as a bare ")" joined to its neighbours by spaces.
    return ")";
  }
}
