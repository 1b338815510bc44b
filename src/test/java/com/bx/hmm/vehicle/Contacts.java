/*
 * Answers contact queries in tests. put builds a provider holding the given name:phone pairs and
 * registers it under the ContactsContract authority. Each query, whatever its URI or selection,
 * returns every stored row with columns laid out as the projection asks, and writes are ignored.
 */
package com.bx.hmm.vehicle;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: the phone's contacts. A provider for ContactsContract that answers the phone number
 * query with one row per contact (columns as the query names them; no photos).
 */
public class Contacts extends ContentProvider {
	/**
	 * Each row is a split pair: index 0 is the name and index 1 the phone.
	 */
	private final List<String[]> rows = new ArrayList<String[]>();

	/** Registers the contacts given as "name:phone" pairs, in that order. */
	public static void put(String... contacts) {
		Contacts provider = new Contacts();
		for (String contact : contacts)
			provider.rows.add(contact.split(":"));
		// Each call registers a new provider holding only the contacts from that call.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, provider);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Columns follow the caller's projection; selection, its arguments and sort order are
		// ignored.
		MatrixCursor cursor = new MatrixCursor(projection);
		for (int i = 0; i < this.rows.size(); i++) {
			Object[] row = new Object[projection.length];
			for (int c = 0; c < projection.length; c++) {
				if (ContactsContract.CommonDataKinds.Phone.CONTACT_ID.equals(projection[c]))
					row[c] = i + 1;
				else if (ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME.equals(projection[c]))
					row[c] = this.rows.get(i)[0];
				else if (ContactsContract.CommonDataKinds.Phone.NUMBER.equals(projection[c]))
					row[c] = this.rows.get(i)[1];
				else
					row[c] = 0;
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public boolean onCreate() {
		// Returning true reports the provider ready; the write operations below do nothing and
		// return null or 0.
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
