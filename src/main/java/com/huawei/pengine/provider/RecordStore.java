package com.huawei.pengine.provider;

/**
 * RecordStore, used to keep items by key
 *
 */
public interface RecordStore {

    /**
     * method to check whether the RecordStore opened or not
     * 
     * @return true if opened, false otherwise
     */
    boolean isOpen();

    /**
     * insert the given item into store
     * 
     * @param key key of insert item
     * @param item item content in string format
     */
    void insert(String key, String item);

    /**
     * insert the item, or update it if the key exists
     * 
     * @param key key of insert item
     * @param item item content in string format
     */
    void upsert(String key, String item);

    /**
     * update an item that existed in store already
     * 
     * @param key key of insert item
     * @param item item content in string format
     */
    void update(String key, String item);

    /**
     * put an item without existence checking, if existed it will be overwritten
     * 
     * @param key key of insert item
     * @param item item content in string format
     */
    void put(String key, String item);

    /**
     * delete an item from store with given key
     * 
     * @param key key of interested item
     * @param item item content in string format
     */
    void delete(String key, String item);
}
