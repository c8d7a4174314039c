// Stand-in for db4o's com.db4o.config.ConfigScope: the scope of a setting such as UUID generation.
package com.db4o.config;

public enum ConfigScope {
	/**
	 * Only GLOBALLY exists here; db4o's ConfigScope also has DISABLED and INDIVIDUALLY.
	 */
	GLOBALLY
}
