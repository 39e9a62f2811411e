/*
 * Runs the permission library's setup when the platform creates this content provider. Providers
 * are created before Application.onCreate, so setup happens at app start without a manual init
 * call. The provider itself serves no data.
 */
package com.qw.soul.permission;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qw.soul.permission.debug.PermissionDebug;

public class InitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        PermissionDebug.d(InitProvider.class.getSimpleName(), "auto init");
        // The cast requires getContext() to be an Application instance; any other context would
        // throw ClassCastException.
        SoulPermission.getInstance().autoInit((Application) getContext());
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    /**
     * Every data operation does nothing: queries and type lookups return null, and inserts,
     * deletes and updates report nothing changed.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
