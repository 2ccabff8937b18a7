/*
 * Hands out one shared instance per binder type, each built on its first request. Every accessor
 * is static synchronized on the Binders class, so concurrent first calls still create just one
 * instance and later callers see it. The binder classes hold no instance fields, so one instance
 * can serve every caller.
 */
package aeon.internal.binder;

public final class Binders {

    /**
     * Each of these is null until its accessor first runs, and all of them are guarded by the
     * class lock.
     */
    private static NullBinder      sNullBinder;
    private static BooleanBinder   sBooleanBinder;
    private static ByteBinder      sByteBinder;
    private static CharacterBinder sCharacterBinder;
    private static DateBinder      sDateBinder;
    private static DoubleBinder    sDoubleBinder;
    private static FloatBinder     sFloatBinder;
    private static IntegerBinder   sIntegerBinder;
    private static LongBinder      sLongBinder;
    private static ShortBinder     sShortBinder;
    private static StringBinder    sStringBinder;

    /**
     * The private constructor keeps this class a static holder only.
     */
    private Binders() {
    }

    /**
     * This binder always binds NULL and reads back null.
     */
    public static synchronized NullBinder nullBinder() {
        if (sNullBinder == null) {
            sNullBinder = new NullBinder();
        }
        return sNullBinder;
    }

    /**
     * This binder stores booleans as the integers 1 and 0.
     */
    public static synchronized BooleanBinder booleanBinder() {
        if (sBooleanBinder == null) {
            sBooleanBinder = new BooleanBinder();
        }
        return sBooleanBinder;
    }

    /**
     * Byte, Integer, Long and Short binders all share the integer storage path.
     */
    public static synchronized ByteBinder byteBinder() {
        if (sByteBinder == null) {
            sByteBinder = new ByteBinder();
        }
        return sByteBinder;
    }

    /**
     * This binder stores a character as one-character text.
     */
    public static synchronized CharacterBinder characterBinder() {
        if (sCharacterBinder == null) {
            sCharacterBinder = new CharacterBinder();
        }
        return sCharacterBinder;
    }

    /**
     * This binder stores dates as epoch-millisecond integers.
     */
    public static synchronized DateBinder dateBinder() {
        if (sDateBinder == null) {
            sDateBinder = new DateBinder();
        }
        return sDateBinder;
    }

    public static synchronized DoubleBinder doubleBinder() {
        if (sDoubleBinder == null) {
            sDoubleBinder = new DoubleBinder();
        }
        return sDoubleBinder;
    }

    /**
     * This binder stores floats widened to double.
     */
    public static synchronized FloatBinder floatBinder() {
        if (sFloatBinder == null) {
            sFloatBinder = new FloatBinder();
        }
        return sFloatBinder;
    }

    public static synchronized IntegerBinder integerBinder() {
        if (sIntegerBinder == null) {
            sIntegerBinder = new IntegerBinder();
        }
        return sIntegerBinder;
    }

    public static synchronized LongBinder longBinder() {
        if (sLongBinder == null) {
            sLongBinder = new LongBinder();
        }
        return sLongBinder;
    }

    public static synchronized ShortBinder shortBinder() {
        if (sShortBinder == null) {
            sShortBinder = new ShortBinder();
        }
        return sShortBinder;
    }

    public static synchronized StringBinder stringBinder() {
        if (sStringBinder == null) {
            sStringBinder = new StringBinder();
        }
        return sStringBinder;
    }
}
