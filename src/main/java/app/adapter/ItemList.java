/*
 * Declares a generic list contract for adding, inserting, removing, looking up, setting and
 * replacing items by position or by element.
 */
package app.adapter;

import java.util.List;

public interface ItemList<T> {
    boolean insertAll(int p, List<T> list);

    boolean addAll(List<T> list);

    void clear();

    void add(int p, T t);

    void add(T t);

    void remove(int p);

    boolean remove(T t);

    boolean contains(T t);

    T get(int p);

    void set(int p, T t);

    void replace(T tOld, T tNew);
}
