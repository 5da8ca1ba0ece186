package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * The device's media store ("media" provider), which Robolectric lacks: the photos the device holds, each a PNG file,
 * answered with whatever columns a query asks (id, path, type, size, album...), and opened by their content address.
 */
public class DevicePhotos extends ContentProvider {
    private static final List<File> photos = new ArrayList<>();

    /** The device holds one more photo, and the app may read the device's photos. */
    public static void add() throws IOException {
        Robolectric.setupContentProvider(DevicePhotos.class, "media");
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo" + (photos.size() + 1) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Backend.image(0xFF4CAF50));
        }
        photos.add(file);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** A page of the photos (the query's offset), newest first. */
    @Override
    public Cursor query(Uri uri, String[] projection, android.os.Bundle args, android.os.CancellationSignal signal) {
        int offset = args == null ? 0 : args.getInt(android.content.ContentResolver.QUERY_ARG_OFFSET, 0);
        return offset > 0 ? new MatrixCursor(projection) : query(uri, projection, null, null, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[]{"_id", "_data", "mime_type"};
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int i = photos.size() - 1; i >= 0; i--) {
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) row[c] = column(columns[c], i + 1, photos.get(i));
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object column(String name, long id, File file) {
        switch (name) {
            case "_id": return id;
            case "_data": return file.getAbsolutePath();
            case "mime_type": return "image/png";
            case "width": return 360;
            case "height": return 640;
            case "_size": return file.length();
            case "bucket_id": return 1L;
            case "bucket_display_name": return "Camera";
            case "_display_name": return file.getName();
            case "date_added": case "date_modified": return file.lastModified() / 1000;
            case "count": return photos.size();
            default: return 0;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        int id = Integer.parseInt(uri.getLastPathSegment());
        return ParcelFileDescriptor.open(photos.get(id - 1), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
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
