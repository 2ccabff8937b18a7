/*
 * Exercises the generated Note query builder on five fixed notes: or-joined conditions, groups,
 * two-column ordering, limit with offset, findFirst, delete by query, float comparison, and
 * rejection of nulls on required columns.
 */
package aeon.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import aeon.query.EntityCursor;
import aeon.query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class QueryTest extends DatabaseTest {

    @Before
    public void fillNotes() {
        // Inserted in this order, so ids run 1 to 5; read book and oat milk have no due date,
        // which decides where they sort.
        mNotes.insert(new Note("buy milk", false, 2, new Date(300)),
                new Note("walk dog", true, 1, new Date(100)),
                new Note("read book", false, 3, null),
                new Note("cook", true, 3, new Date(200)),
                new Note("oat milk", true, 2, null));
    }

    private static List<String> titles(EntityCursor<Note> cursor) {
        List<String> titles = new ArrayList<>();
        for (Note note : cursor) {
            titles.add(note.title);
        }
        cursor.close();
        return titles;
    }

    @Test
    public void builtQueryFindsMatchesInOrderEachRun() {
        Query<Note> query = mNotes.query().title.like("%milk%").or().done.isTrue()
                .orderByDue.descending().limit(10).build();
        // "%milk%" matches buy milk and oat milk, and done adds walk dog and cook. Sorting by due
        // descending gives 300, 200, 100, and the null due of oat milk comes last; the same result
        // from both runs shows a built query can be reused.
        List<String> expected = Arrays.asList("buy milk", "cook", "walk dog", "oat milk");
        assertEquals(expected, titles(query.find()));
        assertEquals(expected, titles(query.find()));
    }

    @Test
    public void groupBindsBeforeImplicitAnd() {
        // The group matches buy milk, walk dog and oat milk. With no and() between them, the
        // following done.isTrue() still narrows this to the two that are done.
        assertEquals(Arrays.asList("walk dog", "oat milk"), titles(mNotes.query()
                .beginGroup().title.like("%milk%").or().priority.equalTo(1).endGroup()
                .done.isTrue().find()));
    }

    @Test
    public void orderOnTwoColumnsWithLimitAndOffset() {
        // Notes with a due date are buy milk (not done), cook (done, 3) and walk dog (done, 1).
        // Ordering by done then priority descending gives buy milk, cook, walk dog, and offset 1
        // with limit 2 leaves cook and walk dog.
        assertEquals(Arrays.asList("cook", "walk dog"), titles(mNotes.query().due.isNotNull()
                .orderByDone.ascending().orderByPriority.descending().limit(2, 1).find()));
    }

    @Test
    public void findFirstReturnsMatchOrNull() {
        assertEquals(3, mNotes.query().title.equalTo("cook").findFirst().priority);
        assertNull(mNotes.query().title.equalTo("swim").findFirst());
    }

    @Test
    public void deleteRemovesOnlyMatches() {
        // Three notes are done. Of the remaining buy milk (2) and read book (3), only read book
        // has priority above 2.
        assertEquals(3, mNotes.query().done.isTrue().delete());
        assertEquals(1, mNotes.deleteByQuery(mNotes.query().priority.greaterThan(2).build()));
        assertEquals(Arrays.asList("buy milk"), titles(mNotes.query().find()));
    }

    @Test
    public void floatComparesWithItsStoredForm() {
        AllTypesPersister persister = createAllTypes();
        AllTypes row = new AllTypes("row");
        row.aFloat = 1.1f;
        persister.insert(row);
        // Matching on equalTo and missing on greaterThan shows the query compares 1.1f the same
        // way it was stored in the REAL column.
        assertEquals("row", persister.query().aFloat.equalTo(1.1f).findFirst().id);
        assertNull(persister.query().aFloat.greaterThan(1.1f).findFirst());
    }

    @Test
    public void nullValueOrNullTestOnRequiredFieldIsRejected() {
        // title is NOT NULL, so its condition builder rejects both a null value and a null test.
        assertThrows(IllegalArgumentException.class, () -> mNotes.query().title.equalTo(null));
        assertThrows(IllegalArgumentException.class, () -> mNotes.query().title.isNull());
    }
}
