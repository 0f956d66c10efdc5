/*
 * Tells AdPanel to put its hint text first or last.
 */
package com.solrilia.util.android.google.ads;

public enum HintPlace {TOP, BOTTOM}
