/*
 * SQL expression pieces report their kind (condition, boolean operator or group) through getType.
 */
package aeon.query;

interface Unit extends SqlExpression {

    Unit.Type getType();

    enum Type {
        CONDITION,
        BOOLEAN_OPERATOR,
        GROUP
    }
}
