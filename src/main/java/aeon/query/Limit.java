package aeon.query;

/**
 * An immutable object representing {@code LIMIT} clause to be added within a
 * query, with a possible offset.
 */
class Limit implements SqlExpression {

  /**
   * The non-negative limit for the query results.
   */
  private final int mLimit;

  /**
   * The non-negative offset, giving from where to start in the rows. A
   * negative offset value is discarded.
   */
  private final int mOffset;

  /**
   * Constructs a limit with the desired limit and offset.
   *
   * @param limit the non-negative limit for the query results
   * @param offset the non-negative offset for the query results
   */
  Limit(int limit, int offset) {
    this.mLimit = limit;
    this.mOffset = offset;
  }

  /**
   * Constructs a limit with the desired limit and no offset.
   *
   * @param limit the non-negative limit for the query results
   */
  Limit(int limit) {
    // -1 marks that there is no offset. For example, Limit(10) gives "10", while Limit(10, 20)
    // gives "20, 10".
    this(limit, -1);
  }

  @Override
  public String getSqlExpression() {
    StringBuilder builder = new StringBuilder();

    // SQLite reads "LIMIT a, b" as offset a and row count b
    if (mOffset > -1) {
      builder.append(mOffset).append(", ");
    }

    builder.append(mLimit);

    return builder.toString();
  }
}
