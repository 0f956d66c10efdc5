/*
 * An int guarded by its own lock, with an optional Validator that judges proposed values and an
 * optional ChangeListener that is told after each setValue. Validation never changes the value, so
 * callers check a value first and then set it.
 */
package com.solrilia.util.common;

public class ValidatedInt {
    private int value;

    private Validator validator;
    private ChangeListener listener;
    private boolean dirty;

    public ValidatedInt(int value) {
        this.value = value;
    }

    public synchronized int getValue() {
        return value;
    }

    public synchronized void setValue(int val) {
        // Clears dirty; the listener runs under this object's lock and receives the old and new
        // value even when they are equal, and its boolean result is not used.
        dirty = false;
        int oldVal = this.value;
        this.value = val;
        if (listener != null) {
            listener.onChange(this, oldVal, val);
        }
    }

    public synchronized void setValidator(Validator validator) {
        this.validator = validator;
    }

    public synchronized void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    public synchronized boolean validateChange(int val, Object credentials) {
        // Without a validator, every value is accepted.
        if (validator != null) {
            return validator.validate(this, val, credentials);
        }
        else {
            return true;
        }
    }

    public synchronized boolean validateValue(int val) {
        if (validator != null) {
            return validator.validate(this, val, null);
        }
        else {
            return true;
        }
    }

    /**
     * Changes the value without notifying the listener and without touching dirty.
     */
    protected synchronized void setValueSilently(int value) {
        this.value = value;
    }
}
