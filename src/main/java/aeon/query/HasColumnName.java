package aeon.query;

import aeon.internal.Utils;

/**
 * Skeletal implementation of a condition, unary or order by clause. It
 * basically wraps a column name to be used for filtering or ordering the
 * outcome of rows (if any).
 */
class HasColumnName {

  /**
   * Column name of this field.
   */
  private final String mColumnName;

  /**
   * Constructs a field column with the {@code columnName}.
   *
   * @param columnName the non-null and non-empty field column name
   */
  HasColumnName(String columnName) {
    // Only null is rejected. The name is written verbatim, without quoting, into the WHERE and
    // ORDER BY text.
    this.mColumnName = Utils.checkNotNull(columnName);
  }

  /**
   * Returns the desired field column name. This should match the
   * {@code marshaller} field column name.
   *
   * @return the desired field column name
   */
  public String getColumnName() {
    return mColumnName;
  }
}
