package com.garnorel.photocaller;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The phone's contacts and call log as their providers serve them, for tests: rows are kept per
 * table (the URI's first path segment, e.g. "data" for Phone.CONTENT_URI, "calls" for the call log)
 * and a query answers the projection's columns (all when null), ordered by "column [ASC|DESC]".
 */
public class PhoneData extends ContentProvider {
    /** Rows per table, shared by the provider instances of both authorities. */
    private static final Map<String, List<Map<String, Object>>> SHARED = new LinkedHashMap<>();

    /** Registers a provider for the contacts and call log authorities and returns it. */
    public static PhoneData install() {
        PhoneData data = Robolectric.setupContentProvider(PhoneData.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneData.class, CallLog.AUTHORITY);
        return data;
    }

    /** Adds a call log row (CallLog.Calls columns), given as column, value, column, value... */
    public PhoneData calls(Object... columnsAndValues) {
        return add("calls", columnsAndValues);
    }

    /** Adds a phone contact (Phone.CONTENT_URI row) with its name and number. */
    public PhoneData contact(String name, String number) {
        return add("data", ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, name,
                ContactsContract.CommonDataKinds.Phone.NUMBER, number,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID, null,
                ContactsContract.CommonDataKinds.Phone.PHOTO_URI, null,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY, name);
    }

    /** Adds a row to a table, given as column, value, column, value... */
    public PhoneData add(String table, Object... columnsAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            row.put((String) columnsAndValues[i], columnsAndValues[i + 1]);
        }
        SHARED.computeIfAbsent(table, t -> new ArrayList<>()).add(row);
        return this;
    }

    @Override
    public boolean onCreate() {
        SHARED.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The call log, like the phone's, answers only apps holding READ_CALL_LOG.
        if (CallLog.AUTHORITY.equals(uri.getAuthority()) && getContext().checkCallingOrSelfPermission(
                Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading the call log requires READ_CALL_LOG");
        }
        List<Map<String, Object>> rows = new ArrayList<>(SHARED.getOrDefault(uri.getPathSegments().get(0), new ArrayList<>()));
        Set<String> columns = new LinkedHashSet<>();
        if (projection != null) {
            columns.addAll(Arrays.asList(projection));
        } else {
            rows.forEach(row -> columns.addAll(row.keySet()));
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            Comparator<Map<String, Object>> by = Comparator.comparing(row -> row.get(order[0]) instanceof Number
                    ? String.format("%020d", ((Number) row.get(order[0])).longValue()) : String.valueOf(row.get(order[0])));
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? by.reversed() : by);
        }
        MatrixCursor cursor = new MatrixCursor(columns.toArray(new String[0]));
        for (Map<String, Object> row : rows) {
            List<Object> values = new ArrayList<>();
            for (String column : columns) {
                values.add(row.get(column));
            }
            cursor.addRow(values);
        }
        return cursor;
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
