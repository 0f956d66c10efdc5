/*
 * Declares an empty final class with no members or behavior.
 */
package com.solrilia.android.lsshared;

public final class ReservedIds {
}
