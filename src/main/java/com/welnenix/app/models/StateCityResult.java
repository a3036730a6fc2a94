package com.welnenix.app.models;

/**
 * Gson model for the StateCityResult object of the registration form data (state name to its
 * cities). No caller reads its contents, so it has no fields and Gson skips them.
 */
public class StateCityResult {
}
