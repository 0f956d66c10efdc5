/*
 * Names four int constants for the context and options menus of the themes and theme-repositories
 * lists.
 */
package com.solrilia.android.lsshared;

public final class MenuIds {
	public static final int themes_ctx_menu = 2131623936;
	public static final int themes_opt_menu = 2131623937;
	public static final int themes_repositories_ctx_menu = 2131623938;
	public static final int themes_repositories_opt_menu = 2131623939;
}
