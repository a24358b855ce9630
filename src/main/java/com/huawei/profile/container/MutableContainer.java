package com.huawei.profile.container;

/**
 * Interface for Mutable container operations.
 *
 * @param <E> type of every item of the container
 */
public interface MutableContainer<E> {

    /**
     * remove all items in the container
     */
    void clear();

    /**
     * discard an item from the container
     */
    boolean discard(E item);

    /**
     * remove an item from the container
     */
    boolean remove(E item);

    /**
     * add an item to the container
     */
    boolean add(E item);

}
