package aeon.query;

import aeon.internal.binder.Binder;
import aeon.internal.binder.Binders;

/**
 * Builds a <em>character</em> or <em>Character</em> field condition.
 * <em>This class is not immutable.</em>
 */
public class CharacterConditionBuilder<T, ID, QB extends AbstractQueryBuilder<T, ID>> extends
    AbstractConditionBuilder<Character, T, ID, QB> {

  /**
   * Constructs a new condition builder for this query builder and field column
   * name. If the column may contain {@code NULL} values, set the
   * {@code nullable} parameter to true.
   *
   * @param queryBuilder non-null query builder for this condition builder
   * @param columnName non-null and non-empty field column name for the condition
   * @param nullable true if the column value may contain {@code NULL} values
   */
  public CharacterConditionBuilder(QB queryBuilder, String columnName, boolean nullable) {
    super(queryBuilder, columnName, nullable);
  }

  /**
   * Only equality and NULL tests are offered, because this extends AbstractConditionBuilder
   * directly. Values are converted by the character binder.
   */
  @Override
  Binder<Character> getBinder() {
    return Binders.characterBinder();
  }
}
