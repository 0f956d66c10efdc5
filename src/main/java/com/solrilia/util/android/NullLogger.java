/*
 * A KeyValueStore whose every write is discarded and which never reports itself dirty.
 * StapleApplication installs it as the Logger backend in onCreate.
 */
package com.solrilia.util.android;

import com.solrilia.util.common.KeyValueStore;

class NullLogger implements KeyValueStore {
	final StapleApplication app;

	@Override
	public void putString(String key, String value) {
	}

	@Override
	public boolean isDirty() {
		return false;
	}

	@Override
	public void addEntry(String entry, String type) {}

	@Override
	public void updateEntry(String entry, String type) {}

	@Override
	public void removeEntry(String entry, String type) {}

	NullLogger(StapleApplication app) {
		this.app = app;
	}
}
