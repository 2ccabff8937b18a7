package aeon.query;

import aeon.internal.Persister;
import aeon.internal.Utils;
import aeon.internal.marshall.Marshaller;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Skeletal implementation for the {@link QueryBuilder}.
 */
public abstract class AbstractQueryBuilder<T, ID> implements QueryBuilder<T> {

  /**
   * Entity {@code Marshaller}.
   */
  private final Marshaller<T> mMarshaller;

  /**
   * SQLite database adapter for this query.
   */
  private final SQLiteDatabase mDatabase;

  /**
   * Parent persister, used to execute delete by query functionality.
   */
  private final Persister<T, ID> mPersister;

  /**
   * Returning table columns.
   */
  private final String[] mColumns;

  /**
   * Selection table name.
   */
  private final String mTable;

  /**
   * List of query units.
   */
  private final List<Unit> mUnits;

  /**
   * List of 'sql' order by clauses.
   */
  private final List<OrderBy> mOrderBys;

  /**
   * Query limit.
   */
  private Limit mLimit;

  /**
   * Constructs a new query builder with a database adapter, the list of
   * returning columns and the selection table.
   *
   * @param persister the non-null parent persister
   * @param marshaller the non-null entity marshaller
   * @param database the non-null database adapter
   * @param table the non-null and non-empty table name
   * @param columns the list of returning columns
   */
  public AbstractQueryBuilder(Persister<T, ID> persister, Marshaller<T> marshaller,
      SQLiteDatabase database, String table, String[] columns) {
    this.mPersister = Utils.checkNotNull(persister);
    this.mMarshaller = Utils.checkNotNull(marshaller);
    this.mDatabase = Utils.checkNotNull(database);
    this.mTable = Utils.checkNotNull(table);
    this.mColumns = Utils.checkNotNull(columns);

    // Both lists start empty, so a builder with no calls produces a query without WHERE and ORDER
    // BY.
    this.mUnits = new ArrayList<Unit>();
    this.mOrderBys = new ArrayList<OrderBy>();
  }

  @Override
  public Query<T> build() {
    StringBuilder whereBuilder = new StringBuilder();

    // Units are joined by single spaces. For example, conditions on a (EQUAL), b (IS_NULL) and c
    // (GREATER_THAN) joined by AND and OR give "a = ? AND b IS NULL OR c > ?".
    if (mUnits.size() > 0) {
      for (int i = 0; i < mUnits.size(); i++) {
        Unit unit = mUnits.get(i);
        if (unit.getType() == Unit.Type.CONDITION) {
          Condition condition = (Condition) unit;
          whereBuilder
              .append(condition.getColumnName())
              .append(" ")
              .append(condition.getSqlExpression());
        } else {
          whereBuilder.append(unit.getSqlExpression());
        }
        if (i < (mUnits.size() - 1)) {
          whereBuilder.append(" ");
        }
      }
    }

    StringBuilder orderByBuilder = new StringBuilder();
    for (int i = 0; i < mOrderBys.size(); i++) {
      OrderBy orderBy = mOrderBys.get(i);
      orderByBuilder.append(orderBy.getSqlExpression());
      if (i < (mOrderBys.size() - 1)) {
        orderByBuilder.append(", ");
      }
    }

    // An empty where or order string is passed as null, so that clause is left out of the SQL
    // completely.
    String query = SQLiteQueryBuilder.buildQueryString(
        false,  // distinct
        mTable,
        mColumns,
        (whereBuilder.length() != 0) ? whereBuilder.toString() : null,
        null,  // groupBy
        null,  // having
        (orderByBuilder.length() != 0) ? orderByBuilder.toString() : null,
        (mLimit != null) ? mLimit.getSqlExpression() : null
    );

    // These values are collected by walking mUnits in the same order as the WHERE text. That keeps
    // the i-th value lined up with the i-th "?". In the example above, values holds the values of
    // a and c.
    List<Condition> conditions = getConditionsWithArguments();
    String[] values = null;

    // When no condition takes an argument, values stays null and the query is run without
    // selection arguments.
    if (conditions.size() > 0) {
      values = new String[conditions.size()];
      for (int i = 0; i < conditions.size(); i++) {
        Condition condition = conditions.get(i);
        values[i] = String.valueOf(condition.getValue());
      }
    }

    // Each build returns a new query. Later calls on this builder do not change queries already
    // built.
    return new QueryImpl<>(mPersister, mMarshaller, mDatabase, query, values);
  }

  @Override
  public EntityCursor<T> find() {
    // Each of these shortcuts builds a new query for its one call.
    return build().find();
  }

  @Override
  public T findFirst() {
    return build().findFirst();
  }

  @Override
  public int delete() {
    return build().delete();
  }

  /**
   * Adds an <em>AND</em> boolean operator to the query builder.
   */
  protected void addAnd() {
    mUnits.add(Units.AND);
  }

  /**
   * Adds an <em>OR</em> boolean operator to the query builder.
   */
  protected void addOr() {
    mUnits.add(Units.OR);
  }

  /**
   * Adds a group begin to the query builder.
   */
  protected void addBeginGroup() {
    mUnits.add(Units.GROUP_BEGIN);
  }

  /**
   * Adds a group end to the query builder.
   */
  protected void addEndGroup() {
    mUnits.add(Units.GROUP_END);
  }

  /**
   * Sets the {@code limit} to the query with no {@code offset} (i.e starts
   * from zero).
   *
   * @param limit the maximum limit
   */
  protected void setLimit(int limit) {
    // A later setLimit replaces the earlier one; only one LIMIT is ever emitted.
    this.mLimit = new Limit(limit);
  }

  /**
   * Sets the {@code limit} and its {@code offset} to the query.
   *
   * @param limit the maximum limit
   * @param offset the offset for the query output
   */
  protected void setLimit(int limit, int offset) {
    this.mLimit = new Limit(limit, offset);
  }

  /**
   * Adds a field condition to the query builder. An implicit <em>AND</em> is
   * inserted when the previous unit is neither a boolean operator nor a group
   * begin.
   *
   * @param condition the non-null condition to add
   */
  void addCondition(Condition condition) {
    Utils.checkNotNull(condition);

    // The first condition gets no leading AND.
    if (mUnits.size() > 0) {
      Unit last = mUnits.get(mUnits.size() - 1);
      if (last.getType() != Unit.Type.BOOLEAN_OPERATOR && !(last instanceof GroupBegin)) {
        mUnits.add(Units.AND);
      }
    }
    mUnits.add(condition);
  }

  /**
   * Adds an 'order by' clause to the query builder.
   *
   * @param orderBy the non-null order by field and sorting order
   */
  void addOrderBy(OrderBy orderBy) {
    Utils.checkNotNull(orderBy);

    mOrderBys.add(orderBy);
  }

  /**
   * Returns a list of conditions with a possible argument.
   *
   * @return list of non-null conditions with a possible argument
   */
  private List<Condition> getConditionsWithArguments() {
    List<Condition> conditions = new ArrayList<>();

    for (Unit unit : mUnits) {
      if (unit.getType() == Unit.Type.CONDITION) {
        Condition condition = (Condition) unit;
        if (condition.hasArgument()) {
          conditions.add(condition);
        }
      }
    }

    return conditions;
  }
}
