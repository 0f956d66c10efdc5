/*
 * Decides whether a proposed value is allowed; credentials is null when the call comes through
 * validateValue.
 */
package com.solrilia.util.common;

public interface Validator {
    public boolean validate(ValidatedInt observer, int val, Object credentials);
}
