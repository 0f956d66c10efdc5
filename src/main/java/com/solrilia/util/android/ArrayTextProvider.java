/*
 * Serves banner texts from a fixed array, wrapping any index by modulo: with 3 texts, index 4
 * gives texts[1].
 */
package com.solrilia.util.android;

class ArrayTextProvider implements TextProvider {
    private final String[] texts;

    public ArrayTextProvider(String[] texts) {
        this.texts = texts;
    }

    @Override
    public int size() {
        return texts.length;
    }

    @Override
    public String getText(int index) {
        // An empty array makes the modulo throw ArithmeticException, so callers check size()
        // first.
        return texts[index % texts.length];
    }
}
