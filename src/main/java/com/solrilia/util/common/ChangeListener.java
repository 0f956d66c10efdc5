/*
 * Callback that ValidatedInt calls with the old and new value after each setValue.
 */
package com.solrilia.util.common;

public interface ChangeListener {
    public boolean onChange(ValidatedInt observer, int oldValue, int newValue);
}
