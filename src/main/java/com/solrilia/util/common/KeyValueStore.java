/*
 * String store with a dirty check and with add, update and remove of named entries by key.
 */
package com.solrilia.util.common;

public interface KeyValueStore {
    public void putString(String key, String value);
    public boolean isDirty();
    public void addEntry(String key, String name);
    public void updateEntry(String key, String name);
    public void removeEntry(String key, String name);
}
