/*
 * Holds one shared static instance of each of four token classes, and the private constructor
 * stops Units itself from being instantiated.
 */
package aeon.query;

final class Units {

    static final And AND = new And();
    static final Or OR = new Or();
    static final GroupBegin GROUP_BEGIN = new GroupBegin();
    static final GroupEnd GROUP_END = new GroupEnd();

    private Units() {
    }
}
