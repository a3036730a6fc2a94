package com.welnenix.app.models;

/**
 * Gson model for the ReferAndEarn object of the add-contacts reply. No caller reads its contents,
 * so it has no fields and Gson skips them.
 */
public class ReferAndEarn {
}
