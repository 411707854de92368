/*
 * Its consume method has an empty body, so calls do nothing.
 */
package com.selravik.nksy.hgf.model;

public class ItemConsumer {
    public static void consume(final String item) {
    }
}
