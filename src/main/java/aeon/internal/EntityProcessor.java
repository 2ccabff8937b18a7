/*
 * Runs as an annotation processor that turns each entity class into Java source text built from
 * string templates. It first collects the annotated fields as columns, checks every field type and
 * requires exactly one id, and only then writes any file. One column order is shared by every
 * generated piece: the CREATE TABLE list, the INSERT placeholders and binds, the cursor indices
 * read back and the column-name array given to the query builder. A change in one place must be
 * matched in all of them. Problems are reported as compile errors on the offending element rather
 * than thrown, and an entity rejected by the checks gets no files.
 */
package aeon.internal;

import aeon.Entity;
import aeon.Field;
import aeon.Id;
import aeon.Nullable;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;

/**
 * Writes, in the package of each {@code @Entity} class E, the classes that persist it: EPersister,
 * EMarshaller, EIdAccessor and EQueryBuilder. The table is named as E and each {@code @Id} or
 * {@code @Field} field is a column named as the field; the generated code reads and writes the
 * fields directly, so they must not be private.
 */
@SupportedAnnotationTypes("aeon.Entity")
public class EntityProcessor extends AbstractProcessor {

    /**
     * The persisted field types. The simple name of the boxed type names both the binder
     * (Binders.integerBinder()) and the condition builder (IntegerConditionBuilder).
     */
    private enum Kind {
        /**
         * Each constant gives the boxed name, the primitive name (null where there is none), the
         * SQLite column type and the conversion from a long. Booleans and dates are stored as
         * INTEGER, chars as TEXT and floats as REAL, so a generated boolean id, for example,
         * becomes true for any non-zero long.
         */
        BOOLEAN("java.lang.Boolean", "boolean", "INTEGER", "id != 0"),
        BYTE("java.lang.Byte", "byte", "INTEGER", "(byte) id"),
        CHARACTER("java.lang.Character", "char", "TEXT", "(char) id"),
        SHORT("java.lang.Short", "short", "INTEGER", "(short) id"),
        INTEGER("java.lang.Integer", "int", "INTEGER", "(int) id"),
        LONG("java.lang.Long", "long", "INTEGER", "id"),
        FLOAT("java.lang.Float", "float", "REAL", "(float) id"),
        DOUBLE("java.lang.Double", "double", "REAL", "(double) id"),
        STRING("java.lang.String", null, "TEXT", "String.valueOf(id)"),
        DATE("java.util.Date", null, "INTEGER", "new java.util.Date(id)");

        /**
         * Matched against the field's type text by kindOf, and used as the id type argument in the
         * generated generics.
         */
        final String mBoxed;
        /**
         * Null for String and Date, which therefore match only by their qualified name.
         */
        final String mPrimitive;
        /**
         * Written as the column type in CREATE TABLE.
         */
        final String mSqlType;
        /**
         * Converts the long {@code id} of IdAccessor.setId to this type.
         */
        final String mFromLong;

        Kind(String boxed, String primitive, String sqlType, String fromLong) {
            mBoxed = boxed;
            mPrimitive = primitive;
            mSqlType = sqlType;
            mFromLong = fromLong;
        }

        /**
         * Takes the text after the last dot, so java.util.Date gives Date.
         */
        String simpleName() {
            return mBoxed.substring(mBoxed.lastIndexOf('.') + 1);
        }

        /**
         * Only the first letter is lower-cased, so DATE yields the source text
         * aeon.internal.binder.Binders.dateBinder() and CHARACTER yields characterBinder(); the
         * result is code to paste into a template, not a binder object.
         */
        String binder() {
            String name = simpleName();
            return "aeon.internal.binder.Binders." + Character.toLowerCase(name.charAt(0))
                    + name.substring(1) + "Binder()";
        }
    }

    /**
     * One persisted field; its name serves at once as the column name, the entity field that
     * generated code reads and writes, and the query builder field name.
     */
    private static final class Column {
        final String mName;
        final Kind mKind;
        final boolean mNullable;
        /**
         * The field's {@code @Id}, or null for a {@code @Field}.
         */
        final Id mId;

        Column(String name, Kind kind, boolean nullable, Id id) {
            mName = name;
            mKind = kind;
            mNullable = nullable;
            mId = id;
        }
    }

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Claims the newest level the running compiler knows, so compiling newer sources draws no
        // source-version warning.
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // Only type elements are taken, so @Entity on anything else is skipped. Each entity is
        // generated on its own, and a write failure is reported against that entity while the loop
        // goes on to the next.
        for (TypeElement type : ElementFilter.typesIn(roundEnv.getElementsAnnotatedWith(Entity.class))) {
            try {
                generate(type);
            } catch (IOException e) {
                error(e.toString(), type);
            }
        }
        // Returning true claims aeon.Entity, so later processors are not asked to handle it.
        return true;
    }

    private void generate(TypeElement type) throws IOException {
        List<Column> columns = new ArrayList<>();
        // Columns follow the order fieldsIn returns, which the schema test shows to be declaration
        // order; every generated index depends on this order.
        for (VariableElement field : ElementFilter.fieldsIn(type.getEnclosedElements())) {
            Id id = field.getAnnotation(Id.class);
            // A field with neither @Id nor @Field is not persisted; a field with both is added
            // once, as the id.
            if (id == null && field.getAnnotation(Field.class) == null) {
                continue;
            }
            // Matches the printed type, so "int" and "java.lang.Integer" both give INTEGER; any
            // type not in Kind gives null.
            Kind kind = kindOf(field.asType().toString());
            if (kind == null) {
                error("Unsupported persisted field type: " + field.asType(), field);
                // Stops at the first unsupported field, so later fields go unchecked and no file
                // is written for this entity.
                return;
            }
            columns.add(new Column(field.getSimpleName().toString(), kind,
                    field.getAnnotation(Nullable.class) != null, id));
        }
        // Zero ids and two or more are both rejected.
        List<Column> ids = columns.stream().filter(c -> c.mId != null).collect(Collectors.toList());
        if (ids.size() != 1) {
            error("An entity has exactly one @Id field.", type);
            return;
        }
        Column id = ids.get(0);

        // Empty for the unnamed package, which write handles by leaving out the package line.
        String pkg = processingEnv.getElementUtils().getPackageOf(type).getQualifiedName().toString();
        // The simple class name is both the table name and the prefix of every generated class.
        String table = type.getSimpleName().toString();
        String entity = type.getQualifiedName().toString();
        String idType = id.mKind.mBoxed;
        String generics = "<" + entity + ", " + idType + ">";
        // The non-id columns in column order. The id is removed by identity because Column has no
        // equals, so for Note this leaves title, done, priority and due.
        List<Column> fields = new ArrayList<>(columns);
        fields.remove(id);

        // Only the id column gets the key, order and AUTOINCREMENT suffixes. For example, Note's
        // id becomes "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT" and AllTypes's descending
        // String id becomes "id TEXT NOT NULL PRIMARY KEY DESC".
        String definitions = join(columns, ", ", c -> c.mName + " " + c.mKind.mSqlType
                + (c.mNullable ? "" : " NOT NULL")
                + (c.mId == null ? "" : " PRIMARY KEY" + order(c.mId.order())
                        + (c.mId.autoIncrement() ? " AUTOINCREMENT" : "")));
        // Format arguments are: 1 table, 2 entity and id generics, 3 column definitions, 4 entity
        // class, 5 boxed id type, 6 id column name, 7 id binder call. findById and refresh go
        // through the query builder field named after the id. refresh leaves the object untouched
        // when no row matches and closes the cursor either way. Deleting by id matches "<id> = ?",
        // with the id turned to text by its binder.
        write(type, pkg, table + "Persister", """
                public class %1$sPersister extends aeon.internal.AbstractPersister%2$s {

                    public %1$sPersister(android.database.sqlite.SQLiteDatabase database) {
                        super(database, "%1$s");
                    }

                    public static void createTable(android.database.sqlite.SQLiteDatabase database) {
                        database.execSQL("CREATE TABLE %1$s (%3$s)");
                    }

                    public %1$sQueryBuilder query() {
                        return new %1$sQueryBuilder(this, getMarshaller(), getDatabase());
                    }

                    @Override
                    public %4$s findById(%5$s id) {
                        return query().%6$s.equalTo(aeon.internal.Utils.checkNotNull(id)).findFirst();
                    }

                    @Override
                    public void refresh(%4$s object) {
                        aeon.query.EntityCursor<%4$s> cursor = query().%6$s
                                .equalTo(getIdAccessor().getId(aeon.internal.Utils.checkNotNull(object)))
                                .find();
                        try {
                            if (cursor.moveToFirst()) {
                                getMarshaller().unmarshall(object, cursor);
                            }
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    protected String getDeleteWhereClause() {
                        return "%6$s = ?";
                    }

                    @Override
                    protected String[] getDeleteWhereArgs(%5$s id) {
                        return new String[] {%7$s.stringValueOf(id)};
                    }

                    @Override
                    protected aeon.internal.marshall.Marshaller<%4$s> createMarshaller() {
                        return new %1$sMarshaller(getIdAccessor());
                    }

                    @Override
                    protected aeon.internal.IdAccessor%2$s createIdAccessor() {
                        return new %1$sIdAccessor();
                    }
                }
                """.formatted(table, generics, definitions, entity, idType, id.mName, id.mKind.binder()));

        // Only an auto-increment id changes the insert. It binds null for the id so SQLite picks
        // the value, and bindId then copies the new id back through setId.
        boolean autoIncrement = id.mId.autoIncrement();
        StringBuilder insertBinds = new StringBuilder();
        // SQLiteStatement arguments are numbered from 1, so column i binds at i + 1, matching the
        // INSERT placeholders built from the same column list.
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            insertBinds.append(c == id && autoIncrement
                    ? bind("aeon.internal.binder.Binders.nullBinder()", "null", i + 1, true)
                    : bind(c, i + 1));
        }
        StringBuilder updateBinds = new StringBuilder();
        // UPDATE sets the non-id columns first and puts the id last in the WHERE clause; for Note,
        // title, done, priority and due bind at 1 to 4 and the id at 5.
        for (int i = 0; i < fields.size(); i++) {
            updateBinds.append(bind(fields.get(i), i + 1));
        }
        updateBinds.append(bind(id, fields.size() + 1));
        StringBuilder unbinds = new StringBuilder();
        // Cursor columns count from 0, so column i is read from index i. This matches only because
        // the query builder receives its column-name array in this same order.
        for (int i = 0; i < columns.size(); i++) {
            Column c = columns.get(i);
            unbinds.append("        object.%s = %s.unbind(cursor, %d, %b);\n"
                    .formatted(c.mName, c.mKind.binder(), i, c.mNullable));
        }
        // Format arguments are: 1 table, 2 generics, 3 column list, 4 one ? per column, 5 "name =
        // ?" per non-id column, 6 id name, 7 entity, 8 bindId body, and 9 to 11 the lines built
        // above, which carry their own indentation and newlines. unmarshall(Cursor) calls a
        // no-argument constructor that must be reachable from the entity's package.
        write(type, pkg, table + "Marshaller", """
                class %1$sMarshaller extends aeon.internal.marshall.AbstractMarshaller%2$s {

                    %1$sMarshaller(aeon.internal.IdAccessor%2$s idAccessor) {
                        super(idAccessor);
                    }

                    @Override
                    protected String getInsertStatement() {
                        return "INSERT INTO %1$s (%3$s) VALUES (%4$s)";
                    }

                    @Override
                    protected String getUpdateStatement() {
                        return "UPDATE %1$s SET %5$s WHERE %6$s = ?";
                    }

                    @Override
                    protected void bindId(long id, %7$s object) {
                        %8$s
                    }

                    @Override
                    protected android.database.sqlite.SQLiteStatement bindInsertStatement(
                            android.database.sqlite.SQLiteStatement stmt, %7$s object) {
                %9$s        return stmt;
                    }

                    @Override
                    protected android.database.sqlite.SQLiteStatement bindUpdateStatement(
                            android.database.sqlite.SQLiteStatement stmt, %7$s object) {
                %10$s        return stmt;
                    }

                    @Override
                    public %7$s unmarshall(android.database.Cursor cursor) {
                        return unmarshall(new %7$s(), cursor);
                    }

                    @Override
                    public %7$s unmarshall(%7$s object, android.database.Cursor cursor) {
                %11$s        return object;
                    }
                }
                """.formatted(table, generics, join(columns, ", ", c -> c.mName),
                join(columns, ", ", c -> "?"), join(fields, ", ", c -> c.mName + " = ?"), id.mName,
                entity, autoIncrement ? "getIdAccessor().setId(id, object);" : "// The id is kept.",
                insertBinds, updateBinds, unbinds));

        // The id field is read directly. setId converts the long with the Kind's expression, so a
        // long id is assigned as is and an int id is cast.
        write(type, pkg, table + "IdAccessor", """
                class %1$sIdAccessor implements aeon.internal.IdAccessor%2$s {

                    @Override
                    public %3$s getId(%4$s object) {
                        return object.%5$s;
                    }

                    @Override
                    public void setId(long id, %4$s object) {
                        object.%5$s = %6$s;
                    }
                }
                """.formatted(table, generics, idType, entity, id.mName, id.mKind.mFromLong));

        String builder = table + "QueryBuilder";
        String fieldGenerics = "<" + entity + ", " + idType + ", " + builder + ">";
        // Each column yields a condition field named as the column, which also receives its
        // nullability, and an order field named orderBy plus the name with its first letter
        // upper-cased; due, for example, gives orderByDue.
        String builderFields = join(columns, "", c -> """
                    public final aeon.query.%1$sConditionBuilder%2$s %3$s =
                            new aeon.query.%1$sConditionBuilder<>(this, "%3$s", %4$b);
                    public final aeon.query.OrderByBuilder%2$s orderBy%5$s =
                            new aeon.query.OrderByBuilder<>(this, "%3$s");
                """.formatted(c.mKind.simpleName(), fieldGenerics, c.mName, c.mNullable,
                Character.toUpperCase(c.mName.charAt(0)) + c.mName.substring(1)));
        // The constructor hands the superclass the table name and the column names in column
        // order. The chaining methods return this builder type, so field access such as
        // .done.isTrue() still works after and(), limit() and the rest.
        write(type, pkg, builder, """
                public class %1$s extends aeon.query.AbstractQueryBuilder%2$s {

                %3$s
                    %1$s(aeon.internal.Persister%2$s persister,
                            aeon.internal.marshall.Marshaller<%4$s> marshaller,
                            android.database.sqlite.SQLiteDatabase database) {
                        super(persister, marshaller, database, "%5$s", new String[] {%6$s});
                    }

                    public %1$s and() {
                        addAnd();
                        return this;
                    }

                    public %1$s or() {
                        addOr();
                        return this;
                    }

                    public %1$s beginGroup() {
                        addBeginGroup();
                        return this;
                    }

                    public %1$s endGroup() {
                        addEndGroup();
                        return this;
                    }

                    public %1$s limit(int limit) {
                        setLimit(limit);
                        return this;
                    }

                    public %1$s limit(int limit, int offset) {
                        setLimit(limit, offset);
                        return this;
                    }
                }
                """.formatted(builder, generics, builderFields, entity, table,
                join(columns, ", ", c -> "\"" + c.mName + "\"")));
    }

    /**
     * Returns the first constant whose boxed or primitive name equals the text; a null primitive
     * name never matches.
     */
    private static Kind kindOf(String type) {
        for (Kind kind : Kind.values()) {
            if (type.equals(kind.mBoxed) || type.equals(kind.mPrimitive)) {
                return kind;
            }
        }
        return null;
    }

    private static String order(Id.Order order) {
        switch (order) {
            case ASCENDING:
                return " ASC";
            case DESCENDING:
                return " DESC";
            default:
                return "";
        }
    }

    /**
     * Binds the entity's own field; Note's title at index 1, for example, gives
     * "aeon.internal.binder.Binders.stringBinder().bind(object.title, stmt, 1, false);".
     */
    private static String bind(Column column, int index) {
        return bind(column.mKind.binder(), "object." + column.mName, index, column.mNullable);
    }

    /**
     * Produces one indented source line ending in a newline, so results can be appended one after
     * another into a method body.
     */
    private static String bind(String binder, String value, int index, boolean nullable) {
        return "        %s.bind(%s, stmt, %d, %b);\n".formatted(binder, value, index, nullable);
    }

    private static String join(List<Column> columns, String separator,
            Function<Column, String> mapper) {
        return columns.stream().map(mapper).collect(Collectors.joining(separator));
    }

    private void write(TypeElement type, String pkg, String name, String body) throws IOException {
        // Without a package, the class is created and written under its bare name.
        String qualified = pkg.isEmpty() ? name : pkg + "." + name;
        // Passing the entity as the originating element ties the new file to it for the compiler.
        // try-with-resources closes the writer even if writing fails, and the IOException goes
        // back to process.
        try (Writer writer = processingEnv.getFiler().createSourceFile(qualified, type).openWriter()) {
            writer.write(pkg.isEmpty() ? body : "package " + pkg + ";\n\n" + body);
        }
    }

    /**
     * Attaches a compile error to the element so the message points at the entity or field; that
     * entity stops generating while the processor continues with the others.
     */
    private void error(String message, Element element) {
        processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, message, element);
    }
}
