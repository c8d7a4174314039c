// Stand-in for db4o's com.db4o.config.FileConfiguration: file settings of an embedded configuration.
package com.db4o.config;

public class FileConfiguration {

	private ConfigScope uuids;

	/** Kept as a setting only: the stand-in store hands out no UUIDs. */
	public void generateUUIDs(ConfigScope scope) {
		this.uuids = scope;
	}
}
