/*
 * Source of banner texts: getText receives an index that grows by one on each advance, and '/'
 * splits a text into segments.
 */
package com.solrilia.util.android;

public interface TextProvider {
    public int size();

    public String getText(int index);
}
