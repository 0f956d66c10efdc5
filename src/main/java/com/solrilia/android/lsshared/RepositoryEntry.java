/*
 * Editable repository row. An id of -1 marks a new entry, which SaveRepositoryListener inserts
 * instead of updating.
 */
package com.solrilia.android.lsshared;

public class RepositoryEntry {

	public long id;
	public String name;
	public String url;
	
}
