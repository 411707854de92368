/*
 * Declares an empty class with no fields or methods.
 */
package com.selravik.nksy.hgf.entity;

public class ExpController {
}
