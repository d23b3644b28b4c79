/*
 * Stand-in for the TV's own TV provider (authority android.media.tv): channel, preview_program and
 * watch_next_program rows kept in memory, and channel logos kept in files. Rows are browsable
 * unless written otherwise, as on a TV.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class TvProvider extends ContentProvider {
    private final Map<String, TreeMap<Long, ContentValues>> tables = new HashMap<>();
    private final Map<String, Long> lastIds = new HashMap<>();

    private TreeMap<Long, ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPathSegments().get(0), name -> new TreeMap<>());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = lastIds.merge(uri.getPathSegments().get(0), 1L, Long::sum);
        ContentValues row = new ContentValues();
        row.put("browsable", 1);
        row.putAll(values);
        row.put("_id", id);
        table(uri).put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    /** Answers the projection asked for; preview programs are narrowed by the channel parameter. */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        // The selection, its arguments and the sort order are ignored here, unlike Android's TV
        // provider, which applies them; rows come in id order.
        String channel = uri.getQueryParameter("channel");
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : table(uri).values()) {
            if (channel != null && !channel.equals(row.getAsString("channel_id"))) continue;
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the row whose id ends the URI changes, whatever the selection, unlike Android's TV
        // provider.
        ContentValues row = table(uri).get(ContentUris.parseId(uri));
        if (row == null) return 0;
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        return table(uri).remove(ContentUris.parseId(uri)) != null ? 1 : 0;
    }

    /** The logo file of the channel in channel/ID/logo. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File logo = new File(getContext().getCacheDir(), "channel-logo-" + uri.getPathSegments().get(1) + ".png");
        return ParcelFileDescriptor.open(logo, ParcelFileDescriptor.parseMode(mode));
    }
}
