// Stand-in for db4o's com.db4o.Db4oEmbedded (the db4o object database is served by no registry here):
// makes a configuration and opens the object store kept in one file.
package com.db4o;

import com.db4o.config.EmbeddedConfiguration;

public class Db4oEmbedded {

	private Db4oEmbedded() {
	}

	public static EmbeddedConfiguration newConfiguration() {
		return new EmbeddedConfiguration();
	}

	/**
	 * Opens the store kept in the file at path, reading back what was committed there before.
	 * Missing parent folders are made; a missing file starts an empty store.
	 */
	public static ObjectContainer openFile(EmbeddedConfiguration config, String path) {
		return new FileObjectContainer(config, path);
	}
}
