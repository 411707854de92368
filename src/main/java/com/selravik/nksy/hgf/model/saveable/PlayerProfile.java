package com.selravik.nksy.hgf.model.saveable;

/**
 * Static class that holds all the Player profile data to be saved.
 * Things such as Experience, Gender, Skills, Items, etc.
 *
 */
public class PlayerProfile {
    /** The amount of money to start the player off with. */
    private static final long STARTING_CURRENCY = 1000;

    /** The Player's gender: f = female, m = male. */
    public static char gender = 'm';
    /** The Player's earned levels. */
    public static int level = 1;
    /** The Player's current currency. */
    public static long currency = STARTING_CURRENCY;
    /** The Player's total experience points earned. */
    public static long experience = 0;
    /** The amount of experience points required to reach certain levels. -> level '3' requires 500 exp. points. */
    public static long[] expRequired = {
            0,
            200,
            500,
            1000,
            1200,
            2000,
            2500,
            3000,
            5000,
            6000,
            7000,
            8000,
            10000,
            12000,
            14000,
            16000,
            18000,
            20000,
            24000,
            28000,
            32000,
            38000,
            42000,
            47000,
            50000
    };

    /** Trigger this to true when changed. */
    public static boolean currencyChanged = false;

    /**
     * Resolve which sprite to use for the player sprite.
     *
     * @return the player sprite key to be used.
     */
    public static String getPlayerKey() {
        return PlayerProfile.getPlayerKey(gender);
    }

    /**
     * @param key the name of the character
     * @return true if the key matches the player key
     */
    public static boolean isPlayer(String key) {
        return "PLAYER".equals(key);
    }

    /**
     * Change or retrieve player key by changing his gender.
     *
     * @param gender the gender in question
     * @return the resolved player key, base on the input gender
     */
    public static String getPlayerKey(char gender) {
        // Any char other than lowercase 'm' gives the female key, including 'M', which isMale
        // treats as male.
        return gender == 'm' ? "PLAYER_M" : "PLAYER_F";
    }

    /**
     * Add experience points to player profile.
     *
     * @param exp  the value of experience points
     */
    public static void addExperience(int exp) {
        // level is not updated here; it catches up on the next getLevel call.
        experience += exp;
    }

    /**
     * Retrieve current player level based off  experience points.
     *
     * @return the player's current level
     */
    public static int getLevel() {
        // level is also the index of the next threshold, e.g. level 1 with 600 exp: [1]=200 gives
        // 2, [2]=500 gives 3, and [3]=1000 stops at 3. Level only rises, and is capped at 25, the
        // array length, reached at 50000 exp.
        while ((level < expRequired.length) && (experience >= expRequired[level])) {
            level++;
        }
        return level;
    }

    /**
     * Check whether or not the player is at maximum level.
     *
     * @return true if the user is at max level, otherwise false
     */
    public static boolean isMaxLevel() {
        // getLevel first brings level up to date; this is true only at level 25.
        return getLevel() >= expRequired.length;
    }

    /**
     * Retrieve total experience points of player.
     *
     * @return long of experience points.
     */
    public static long getExpPoints() {
        return experience;
    }

    /**
     * Adjust the player's currency.
     *
     * @param value positive number for receiving money or negative number for losing money
     */
    public static void adjustCurrency(long value) {
        // A zero adjustment returns early so it does not mark the currency as changed.
        if (value == 0) {
            return;
        }
        // There is no floor: a loss larger than the balance leaves currency negative, and
        // hasCurrency is the check against that.
        currency += value;
        setCurrencyChanged(true);
    }

    /**
     * Retrieve the current currency of the player.
     *
     * @return long of current currency.
     */
    public static long getCurrency() {
        return currency;
    }

    /**
     * Check to see if the currency has changed and needs to be saved to file.
     *
     * @return true if the currency has been modified.
     */
    public static boolean currencyChanged() {
        return currencyChanged;
    }

    /**
     * Set to true when the currency has changed and needs to be saved.
     *
     * @param changed True if the currency has changed, else false.
     */
    public static void setCurrencyChanged(boolean changed) {
        currencyChanged = changed;
    }

    /**
     * Check to see if the player has enough money to make a purchase.
     *
     * @param amt the amount required to be transacted
     * @return true if the user has enough currency for the exchange
     */
    public static boolean hasCurrency(int amt) {
        // amt is widened to long for the comparison.
        return currency >= amt;
    }

    /**
     * Check to see if the player is male.
     *
     * @return true if male object and false if not a male object
     */
    public static boolean isMale() {
        return gender == 'M' || gender == 'm';
    }

    /** Resets the player's current settings to default. */
    public static void reset() {
        // Starts at 0 rather than 1; the next getLevel raises it to 1 because experience 0 meets
        // expRequired[0] = 0.
        level = 0;
        experience = 0;
        // Set current currency for game start and reset currency tracking.
        currency = STARTING_CURRENCY;
        gender = 'm';
        currencyChanged = false;
    }

    /** @param data the GameSaveDto wrapper object to unpack into the PlayerProfile. */
    public static void unpack(GameSaveDto data) {
        gender = data.gender;
        experience = data.experience;
        // The saved level is taken as-is; getLevel raises it further if the saved experience
        // already passes later thresholds.
        level = data.level;
        currency = data.currency;
        // Reset currency tracking.
        currencyChanged = false;
    }
} // end class
