package com.welnenix.app.models;

/**
 * Gson model for the ProfessionDetails object of the registration form data (industry to its job
 * roles). No caller reads its contents, so it has no fields and Gson skips them.
 */
public class ProfessionDetails {
}
