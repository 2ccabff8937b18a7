/*
 * Exercises the generated persisters against a real database: schema text, every form of insert,
 * update, refresh and delete, transactions, a round trip of every type, and null checks. Row
 * counts and schema text are read with direct SQL that doesn't go through the generated code.
 */
package aeon.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class PersisterTest extends DatabaseTest {

    /**
     * title is NOT NULL, so every helper note has one; due is left null, which its column allows.
     */
    private static Note note(String title) {
        return new Note(title, false, 1, null);
    }

    private long count() {
        // Counts rows with plain SQL, independent of the persister.
        return DatabaseUtils.queryNumEntries(mDatabase, "Note");
    }

    /**
     * sqlite_master keeps the CREATE statement text as it was run, so the stored text can be
     * compared with the generated definitions.
     */
    private String schema(String table) {
        Cursor cursor = mDatabase.rawQuery("SELECT sql FROM sqlite_master WHERE name = ?",
                new String[] {table});
        cursor.moveToFirst();
        String sql = cursor.getString(0);
        cursor.close();
        return sql;
    }

    @Test
    public void createTableDeclaresColumnsFromFields() {
        createAllTypes();
        // The long id gets AUTOINCREMENT with no order suffix; due alone lacks NOT NULL because
        // only it has @Nullable.
        assertEquals("CREATE TABLE Note (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
                + "title TEXT NOT NULL, done INTEGER NOT NULL, priority INTEGER NOT NULL, "
                + "due INTEGER)", schema("Note"));
        // The String id maps to TEXT with DESC from its order. Only the @Nullable fields drop NOT
        // NULL, and both Date columns are INTEGER.
        assertEquals("CREATE TABLE AllTypes (id TEXT NOT NULL PRIMARY KEY DESC, "
                + "aBoolean INTEGER NOT NULL, aByte INTEGER NOT NULL, aChar TEXT NOT NULL, "
                + "aShort INTEGER NOT NULL, anInt INTEGER NOT NULL, aLong INTEGER NOT NULL, "
                + "aFloat REAL NOT NULL, aDouble REAL NOT NULL, aDate INTEGER NOT NULL, "
                + "boxedBoolean INTEGER, boxedByte INTEGER, boxedChar TEXT, boxedShort INTEGER, "
                + "boxedInt INTEGER, boxedLong INTEGER, boxedFloat REAL, boxedDouble REAL, "
                + "text TEXT, date INTEGER)", schema("AllTypes"));
    }

    @Test
    public void insertWritesBackGeneratedIds() {
        Note one = note("one");
        Note two = note("two");
        Note three = note("three");
        Note four = note("four");
        mNotes.insert(one);
        mNotes.insert(two, three);
        mNotes.insert(Arrays.asList(four));
        // The fresh table hands out 1 to 4 in insert order across the single, varargs and Iterable
        // forms, which proves each generated id is written back into the object.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), Arrays.asList(one.id, two.id, three.id, four.id));
        assertEquals("three", mNotes.findById(3L).title);
    }

    @Test
    public void insertKeepsGivenId() {
        AllTypesPersister persister = createAllTypes();
        AllTypes row = new AllTypes("key");
        persister.insert(row);
        // Without autoIncrement, bindId leaves the field alone, so the given key is both kept and
        // stored.
        assertEquals("key", row.id);
        assertEquals("key", persister.findById("key").id);
    }

    @Test
    public void updateWritesEveryForm() {
        Note one = note("one");
        Note two = note("two");
        Note three = note("three");
        mNotes.insert(one, two, three);
        one.title = "1";
        mNotes.update(one);
        two.title = "2";
        three.title = "3";
        mNotes.update(two, three);
        one.title = "1 again";
        mNotes.update(Arrays.asList(one));
        // one is updated twice, and the later Iterable update wins.
        assertEquals("1 again", mNotes.findById(one.id).title);
        assertEquals("2", mNotes.findById(two.id).title);
        assertEquals("3", mNotes.findById(three.id).title);
    }

    @Test
    public void findByIdReturnsNullWhenMissing() {
        mNotes.insert(note("one"));
        // Only one row exists, with id 1, so id 42 matches nothing and findById returns null.
        assertNull(mNotes.findById(42L));
    }

    @Test
    public void refreshReloadsFields() {
        Note one = note("one");
        Note two = note("two");
        mNotes.insert(one, two);
        one.title = "changed";
        two.done = true;
        mNotes.refresh(one);
        mNotes.refresh(Arrays.asList(two));
        // refresh overwrites the in-memory changes with the stored values for both the single and
        // Iterable forms.
        assertEquals("one", one.title);
        assertEquals(false, two.done);
    }

    @Test
    public void deleteFormsReturnCounts() {
        Note[] notes = new Note[8];
        for (int i = 0; i < notes.length; i++) {
            notes[i] = note("n" + i);
        }
        mNotes.insert(notes);
        assertEquals(1, mNotes.delete(notes[0]));
        assertEquals(2, mNotes.delete(notes[1], notes[2]));
        // notes[0] is already gone, so only notes[3] counts.
        assertEquals(1, mNotes.delete(Arrays.asList(notes[3], notes[0])));
        assertEquals(1, mNotes.deleteById(notes[4].id));
        // No row has id 99, so only notes[5] is removed.
        assertEquals(1, mNotes.deleteById(notes[5].id, 99L));
        assertEquals(1, mNotes.deleteById(Arrays.asList(notes[6].id)));
        // Seven of the eight notes are deleted by now, leaving notes[7].
        assertEquals(1, mNotes.deleteAll());
        assertEquals(0, count());
    }

    @Test
    public void transactionCommitsOnlyWhenMarkedSuccessful() {
        mNotes.beginTransaction();
        mNotes.insert(note("kept"));
        mNotes.setTransactionSuccessful();
        mNotes.endTransaction();
        // Ending this transaction without marking it successful rolls back its insert, leaving
        // just the first note.
        mNotes.beginTransaction();
        mNotes.insert(note("rolled back"));
        mNotes.endTransaction();
        assertEquals(1, count());
        assertEquals("kept", mNotes.query().findFirst().title);
    }

    @Test
    public void everyTypeSurvivesARoundTrip() {
        AllTypesPersister persister = createAllTypes();
        AllTypes full = new AllTypes("full");
        full.aBoolean = true;
        full.aByte = -7;
        full.aChar = 'x';
        full.aShort = -300;
        full.anInt = 70000;
        full.aLong = 1L << 40;
        full.aFloat = 1.1f;
        full.aDouble = 2.2;
        // 1L << 40 is outside int range, so a narrowed long would fail this comparison.
        full.aDate = new Date(1234567890123L);
        full.boxedBoolean = false;
        full.boxedByte = 7;
        full.boxedChar = 'y';
        full.boxedShort = 300;
        full.boxedInt = -70000;
        full.boxedLong = -(1L << 40);
        full.boxedFloat = -1.1f;
        full.boxedDouble = -2.2;
        full.text = "text";
        full.date = new Date(42);
        // Only id and aDate are set here, so every nullable field stays null through the round
        // trip.
        AllTypes empty = new AllTypes("empty");
        persister.insert(full, empty);

        AllTypes read = persister.findById("full");
        assertEquals(Arrays.asList(true, (byte) -7, 'x', (short) -300, 70000, 1L << 40, 1.1f, 2.2,
                new Date(1234567890123L), false, (byte) 7, 'y', (short) 300, -70000,
                -(1L << 40), -1.1f, -2.2, "text", new Date(42)), Arrays.asList(read.aBoolean,
                read.aByte, read.aChar, read.aShort, read.anInt, read.aLong, read.aFloat,
                read.aDouble, read.aDate, read.boxedBoolean, read.boxedByte, read.boxedChar,
                read.boxedShort, read.boxedInt, read.boxedLong, read.boxedFloat,
                read.boxedDouble, read.text, read.date));
        read = persister.findById("empty");
        assertEquals(Arrays.asList(null, null, null, null, null, null, null, null, null, null),
                Arrays.asList(read.boxedBoolean, read.boxedByte, read.boxedChar, read.boxedShort,
                        read.boxedInt, read.boxedLong, read.boxedFloat, read.boxedDouble,
                        read.text, read.date));
    }

    @Test
    public void nullArgumentsThrowNullPointerException() {
        // The cast picks the single-entity overload. The later calls show that a null inside
        // varargs, a null id, a null Iterable and a null database are also rejected.
        assertThrows(NullPointerException.class, () -> mNotes.insert((Note) null));
        assertThrows(NullPointerException.class, () -> mNotes.update(note("a"), null));
        assertThrows(NullPointerException.class, () -> mNotes.findById(null));
        assertThrows(NullPointerException.class, () -> mNotes.delete((Iterable<Note>) null));
        assertThrows(NullPointerException.class, () -> new NotePersister(null));
    }
}
