// Stand-in for db4o's com.db4o.config.EmbeddedConfiguration: the configuration handed to
// Db4oEmbedded.openFile; only its file settings are used.
package com.db4o.config;

public class EmbeddedConfiguration {

	private final FileConfiguration file = new FileConfiguration();

	public FileConfiguration file() {
		return file;
	}
}
