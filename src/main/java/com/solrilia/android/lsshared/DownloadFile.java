/*
 * One download item: source url, local target path, a name, and a completed flag that DownloadTask
 * sets.
 */
package com.solrilia.android.lsshared;

public class DownloadFile {

	public String name;
	public String url;
	public String path;
	public boolean completed = false;
	
}
