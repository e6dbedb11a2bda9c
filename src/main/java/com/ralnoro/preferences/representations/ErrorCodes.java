package com.ralnoro.preferences.representations;

/**
 * Preference Error Codes.
 *
 *
 */
public class ErrorCodes {

    /**Request to GET/PUT/DELETE a specified id is not found */
    public static final int PREFERENCE_NOT_FOUND = 11000;

    /**Cannot POST/PUT without an identifier in the body */
    public static final int PREFERENCE_NULL_IDENTIFIER = 11001;

    /**A version not equal to 1 was sent in the body */
    public static final int PREFERENCE_BAD_VERSION = 11002;

}
