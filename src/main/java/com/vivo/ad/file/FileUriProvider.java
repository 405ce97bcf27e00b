package com.vivo.ad.file;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Shares the app's own files (cache, files and external cache folders) with other apps, such as the
 * package installer, through content URIs of the form content://authority/root/relative-path.
 */
public class FileUriProvider extends ContentProvider {
    private static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    /**
     * Throws IllegalArgumentException when the file's canonical path cannot be read or the file
     * lies in no root. A root folder itself matches nothing, since the test needs a separator
     * after the root.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("no canonical path for " + file, e);
        }
        String[] names = rootNames();
        File[] roots = roots(context);
        for (int i = 0; i < roots.length; i++) {
            // getExternalCacheDir may return null when external storage is unavailable, so such a
            // root is skipped instead of failing the whole lookup.
            if (roots[i] == null) {
                continue;
            }
            String rootPath;
            try {
                rootPath = roots[i].getCanonicalPath();
            } catch (IOException e) {
                continue;
            }
            // The trailing separator keeps a sibling folder such as "cache2" from matching the
            // root "cache".
            if (path.startsWith(rootPath + File.separator)) {
                // Example: root /d/cache and file /d/cache/apk/a b.apk give relative "apk/a
                // b.apk". It is encoded with "/" kept, so the URI path is /cache/apk/a%20b.apk.
                String relative = path.substring(rootPath.length() + 1);
                return new Uri.Builder().scheme("content").authority(authority)
                        .appendPath(names[i]).appendEncodedPath(Uri.encode(relative, "/")).build();
            }
        }
        throw new IllegalArgumentException("not in a shared folder: " + path);
    }

    private static String[] rootNames() {
        return new String[]{"cache", "files", "external_cache"};
    }

    private static File[] roots(Context context) {
        return new File[]{context.getCacheDir(), context.getFilesDir(), context.getExternalCacheDir()};
    }

    /**
     * Package-private reverse of getUriForFile. The first path segment picks the root, and the
     * rest of the encoded path, decoded, is resolved under it.
     */
    File getFileForUri(Uri uri) throws FileNotFoundException {
        String first = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        String[] names = rootNames();
        File[] roots = roots(getContext());
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(first) && roots[i] != null) {
                // Skipping first.length() + 2 characters drops the leading "/", the root name and
                // the "/" after it, so "/cache/apk/a%20b.apk" leaves "apk/a%20b.apk".
                String encoded = uri.getEncodedPath().substring(first.length() + 2);
                File file = new File(roots[i], Uri.decode(encoded));
                try {
                    // Comparing canonical paths resolves ".." and links, so a decoded path that
                    // ends up outside the root is refused and falls through to
                    // FileNotFoundException.
                    if (file.getCanonicalPath().startsWith(roots[i].getCanonicalPath() + File.separator)) {
                        return file;
                    }
                } catch (IOException e) {
                    // A failure to canonicalise ends the search at once, and the method throws
                    // FileNotFoundException.
                    break;
                }
            }
        }
        throw new FileNotFoundException("no shared file for " + uri);
    }

    @Override
    public boolean onCreate() {
        // Nothing is set up here; the roots are looked up from getContext() on every call.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file;
        try {
            file = getFileForUri(uri);
        } catch (FileNotFoundException e) {
            // An unknown URI gives a null cursor, not an empty one. The projection, selection and
            // sort order are ignored, and the single row always holds both columns.
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(COLUMNS, 1);
        cursor.addRow(new Object[]{file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The type comes only from the extension of the last segment and never touches the file,
        // so it answers even for URIs that getFileForUri would refuse. A name with no dot or an
        // unknown extension gets application/octet-stream.
        String name = uri.getLastPathSegment();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        if (dot >= 0) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1));
            if (mime != null) {
                return mime;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored, and the file is always opened read-only.
        return ParcelFileDescriptor.open(getFileForUri(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read only");
    }
}
