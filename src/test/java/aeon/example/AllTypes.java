/*
 * Test entity covering each Kind in both primitive form and nullable boxed form, keyed by a String
 * stored as TEXT.
 */
package aeon.example;

import aeon.Entity;
import aeon.Field;
import aeon.Id;
import aeon.Nullable;

import java.util.Date;

/**
 * Every persisted type, primitive and boxed, with a given (not generated) id.
 */
@Entity
public class AllTypes {
    /**
     * No autoIncrement, so inserts bind this value and nothing is written back. DESCENDING adds
     * DESC to the key.
     */
    @Id(order = Id.Order.DESCENDING)
    String id;
    @Field boolean aBoolean;
    @Field byte aByte;
    @Field char aChar;
    @Field short aShort;
    @Field int anInt;
    @Field long aLong;
    @Field float aFloat;
    @Field double aDouble;
    @Field Date aDate;
    @Field @Nullable Boolean boxedBoolean;
    @Field @Nullable Byte boxedByte;
    @Field @Nullable Character boxedChar;
    @Field @Nullable Short boxedShort;
    @Field @Nullable Integer boxedInt;
    @Field @Nullable Long boxedLong;
    @Field @Nullable Float boxedFloat;
    @Field @Nullable Double boxedDouble;
    @Field @Nullable String text;
    @Field @Nullable Date date;

    AllTypes() {
    }

    AllTypes(String id) {
        this.id = id;
        // aDate is a NOT NULL reference column, so it gets a value here; together with the
        // primitive defaults, an object built from just an id can be inserted.
        aDate = new Date(0);
    }
}
