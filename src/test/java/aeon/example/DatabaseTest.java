/*
 * Base class for the persister and query tests; subclasses use its package-private fields
 * directly. Because the database is recreated before every test, no rows carry over and Note ids
 * start again from 1.
 */
package aeon.example;

import android.database.sqlite.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens an in-memory database with the Note table for each test; createAllTypes adds the other.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DatabaseTest {

    SQLiteDatabase mDatabase;
    NotePersister mNotes;

    @Before
    public void openDatabase() {
        mDatabase = SQLiteDatabase.create(null);
        NotePersister.createTable(mDatabase);
        mNotes = new NotePersister(mDatabase);
    }

    /**
     * Only tests that use AllTypes call this; the table must exist before its persister writes.
     */
    AllTypesPersister createAllTypes() {
        AllTypesPersister.createTable(mDatabase);
        return new AllTypesPersister(mDatabase);
    }

    @After
    public void closeDatabase() {
        mDatabase.close();
    }
}
