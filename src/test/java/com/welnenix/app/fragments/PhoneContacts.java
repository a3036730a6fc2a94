package com.welnenix.app.fragments;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import org.robolectric.shadows.ShadowContentResolver;

/* Stand-in for the phone's contacts provider: holds the name/number pairs it is given (a null
   number: a contact without a phone; a null name: one without a name) and answers ContactsFragment's two queries (all contacts;
   the phones of one contact id). */
class PhoneContacts extends ContentProvider {
    private final String[] namesAndNumbers;

    private PhoneContacts(String... namesAndNumbers) {
        this.namesAndNumbers = namesAndNumbers;
    }

    /* Returns the provider: a test holding its lock keeps the contacts screen reading. */
    static PhoneContacts register(String... namesAndNumbers) {
        PhoneContacts provider = new PhoneContacts(namesAndNumbers);
        ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, provider);
        return provider;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        boolean phones = uri.equals(Phone.CONTENT_URI);
        MatrixCursor c = new MatrixCursor(phones ? new String[]{Phone.NUMBER}
                : new String[]{Contacts._ID, Contacts.DISPLAY_NAME});
        for (int i = 0; i < namesAndNumbers.length; i += 2) {
            if (!phones) c.addRow(new Object[]{i, namesAndNumbers[i]});
            else if (args[0].equals(String.valueOf(i)) && namesAndNumbers[i + 1] != null) c.addRow(new Object[]{namesAndNumbers[i + 1]});
        }
        return c;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
