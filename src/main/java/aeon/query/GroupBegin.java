package aeon.query;

/**
 * Represents a group begin clause within a {@code WHERE} clause and
 * contains the 'sql' expression '{@code (}' (opening parenthesis).
 */
class GroupBegin implements Unit {

  @Override
  public Unit.Type getType() {
    return Type.GROUP;
  }

  @Override
  public String getSqlExpression() {
    // build emits this as a bare "(" joined to its neighbours by spaces.
    return "(";
  }
}
