/*
 * Reads an entity's id as an ID, but writes it from a long, whatever type ID is.
 */
package aeon.internal;

public interface IdAccessor<T, ID> {
    ID getId(T object);

    void setId(long id, T object);
}
