/*
 * Holds a currency adjustment as a public integer for a dialogue action.
 */
package com.selravik.nksy.hgf.dto;

class Action {
    public int adjustCurrency;
}
