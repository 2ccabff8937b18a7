/*
 * Test entity whose id SQLite generates. due is its only nullable column, and the generated
 * marshaller calls the package-private no-argument constructor when reading rows.
 */
package aeon.example;

import aeon.Entity;
import aeon.Field;
import aeon.Id;
import aeon.Nullable;

import java.util.Date;

@Entity
public class Note {
    @Id(autoIncrement = true)
    long id;
    @Field
    String title;
    @Field
    boolean done;
    @Field
    int priority;
    @Field
    @Nullable
    Date due;

    Note() {
    }

    Note(String title, boolean done, int priority, Date due) {
        this.title = title;
        this.done = done;
        this.priority = priority;
        this.due = due;
    }
}
