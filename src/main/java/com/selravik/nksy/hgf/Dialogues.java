/*
 * Keys for character dialogue text. Each constant's key string equals its name, and toString
 * returns that key, so a constant can be placed directly into a lookup.
 */
package com.selravik.nksy.hgf;

public enum Dialogues {
    FIRST("FIRST"), GREETING("GREETING"), HAPPY("HAPPY"), SAD("SAD"), ERROR("ERROR"),
    CANCEL("CANCEL"), OPTION_1("OPTION_1"), OPTION_2("OPTION_2"), CHECK_HELP("CHECK_HELP"),
    REQUEST_HELP("REQUEST_HELP"), ANTICIPATE("ANTICIPATE"), OFFER_QUEST("OFFER_QUEST"),
    FAREWELL("FAREWELL"), INTERACT("INTERACT"), INTERACT_1("INTERACT_1"), INTERACT_2("INTERACT_2"),
    RAMBLING("RAMBLING"), COMPLETE_QUEST("COMPLETE_QUEST"), COME_BACK("COME_BACK");

    public String key;

    private Dialogues(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
