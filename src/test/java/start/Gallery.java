/*
 * Acts as a content provider that answers media queries from three static in-memory file lists, so
 * a test can add files before a picker runs and see them listed. Queries whose path holds /audio/
 * get the songs. All other queries get images, videos or both, chosen by the selection arguments
 * and starting at an offset taken from the bundle or from a SQL limit string. An id is its file's
 * position in its list plus one, with videos shifted by VIDEO_IDS, and openFile and getType map an
 * id back to its list the same way. The lists are shared by every instance and test in the JVM.
 */
package start;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's gallery as the platform's media store serves it (authority "media"): the images and videos put in it are
 * files, listed to the queries pickers make (each column by its MediaStore name) and opened by their content Uri.
 */
public class Gallery extends ContentProvider {
    /**
     * Kept in insertion order, since an image's id is its index plus one; removing an image
     * renumbers the ones after it.
     */
    static final List<File> images = new ArrayList<>();
    /** Songs in the media store's audio table (queries on its audio Uris). */
    static final List<File> songs = new ArrayList<>();
    /** Videos (media type 3), listed to the queries that ask for that type, with ids from VIDEO_IDS + 1. */
    static final List<File> videos = new ArrayList<>();
    /**
     * openFile and getType treat any id above this as a video, so image ids must stay at or below
     * it.
     */
    static final long VIDEO_IDS = 1000;
    /** The photos' width and height. */
    static final int SIZE = 240;

    /** A photo as a camera leaves one: a PNG of varied pixels (pickers skip files under a kilobyte). */
    static byte[] photo() throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(SIZE, SIZE, java.awt.image.BufferedImage.TYPE_INT_RGB);
        // Seeded with the current image count, so a given photo comes out the same on every run
        // and differs from the one made after the next image is added.
        java.util.Random random = new java.util.Random(images.size());
        for (int y = 0; y < image.getHeight(); y++) {
            // The bound 0x1000000 keeps each pixel a 24-bit RGB value. Random pixels compress
            // poorly, so a 240 by 240 PNG stays well over a kilobyte.
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, random.nextInt(0x1000000));
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Override
    public boolean onCreate() {
        // Nothing needs loading, because the lists are static fields.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // This is the bundle form of the query; the offset comes from QUERY_ARG_OFFSET, or is 0 if
        // that is absent.
        int offset = args == null ? 0 : args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0);
        String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        // A SQL limit such as "20 offset 40" overrides that offset: everything up to and including
        // "offset" and the spaces after it is removed, leaving "40". A limit without "offset"
        // leaves the offset unchanged. The limit count itself is never applied, so every row from
        // the offset on is returned.
        if (limit != null && limit.contains("offset")) offset = Integer.parseInt(limit.replaceAll(".*offset\\s*", "").trim());
        return query(uri, projection, offset, args == null ? null : args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This legacy form ignores the selection and the sort order and always starts at row 0;
        // only selectionArgs decide which media come back.
        return query(uri, projection, 0, selectionArgs);
    }

    /** The images, unless the query asks for videos alone (its first argument, the media type, 3); the videos if it asks for them. */
    private static List<File> asked(String[] args) {
        List<File> media = new ArrayList<>();
        // Videos are wanted if any argument is "3". Images are kept when no video is asked for or
        // when the first argument is "1". For example, {"1","3"} gives images then videos, {"3"}
        // gives videos only, and null gives images only.
        boolean video = args != null && java.util.Arrays.asList(args).contains("3");
        if (!video || args[0].equals("1")) media.addAll(images);
        if (video) media.addAll(videos);
        return media;
    }

    /**
     * Rows always come in list order, images before videos, whatever sort order was asked for.
     */
    private Cursor query(Uri uri, String[] projection, int offset, String[] args) {
        if (uri.getPath().contains("/audio/")) {
            // This branch uses the projection as given, so it needs a non-null projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (File song : songs) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    switch (projection[c]) {
                        // indexOf finds the first equal File, so the id is the song's position
                        // plus one; duplicate files share an id.
                        case MediaStore.Audio.AudioColumns._ID: row[c] = songs.indexOf(song) + 1L; break;
                        case MediaStore.Audio.AudioColumns.TITLE: row[c] = song.getName().replace(".mp3", ""); break;
                        case MediaStore.Audio.AudioColumns.DATA: row[c] = song.getPath(); break;
                        case MediaStore.Audio.AudioColumns.ARTIST: row[c] = "Singer"; break;
                        case MediaStore.Audio.AudioColumns.DURATION: row[c] = 185000L; break;
                        default: row[c] = 0;
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }
        // A null projection gets only the id and file path columns.
        String[] columns = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        List<File> media = asked(args);
        // An offset at or past the list size gives an empty cursor, and a negative offset makes
        // get throw.
        for (int i = offset; i < media.size(); i++) {
            File file = media.get(i);
            boolean video = videos.contains(file);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                switch (columns[c]) {
                    // For example, the second video gets 1000 + 1 + 1 = 1002, and the third image
                    // gets 3.
                    case MediaStore.MediaColumns._ID: row[c] = video ? VIDEO_IDS + videos.indexOf(file) + 1 : images.indexOf(file) + 1L; break;
                    case MediaStore.MediaColumns.DATA: row[c] = file.getPath(); break;
                    case MediaStore.MediaColumns.MIME_TYPE: row[c] = video ? "video/mp4" : "image/png"; break;
                    case MediaStore.MediaColumns.DURATION: row[c] = video ? 2000L : 0L; break;
                    case MediaStore.MediaColumns.WIDTH:
                    case MediaStore.MediaColumns.HEIGHT: row[c] = video ? 64 : SIZE; break;
                    case MediaStore.MediaColumns.SIZE: row[c] = file.length(); break;
                    case MediaStore.MediaColumns.DISPLAY_NAME: row[c] = file.getName(); break;
                    case MediaStore.MediaColumns.BUCKET_ID: row[c] = 1L; break;
                    case MediaStore.MediaColumns.BUCKET_DISPLAY_NAME: row[c] = "Camera"; break;
                    case MediaStore.MediaColumns.DATE_ADDED:
                    // The file's modification time is in milliseconds, so it is divided by 1000 to
                    // give the seconds that MediaStore dates use.
                    case MediaStore.MediaColumns.DATE_MODIFIED: row[c] = file.lastModified() / 1000; break;
                    // Every row carries the total number of matching media here, not the number of
                    // rows left after the offset.
                    case "count": row[c] = media.size(); break;
                    default: row[c] = 0;
                }
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = Long.parseLong(uri.getLastPathSegment());
        List<File> files = id > VIDEO_IDS ? videos : images;
        // For example, 1002 is above VIDEO_IDS and maps to videos index 1, while 3 maps to images
        // index 2. An index outside the list gives FileNotFoundException, and a last segment that
        // isn't a number makes parseLong throw NumberFormatException.
        int index = (int) (id > VIDEO_IDS ? id - VIDEO_IDS : id) - 1;
        if (index < 0 || index >= files.size()) throw new FileNotFoundException(uri.toString());
        // The file is opened read-only whatever mode is passed.
        return ParcelFileDescriptor.open(files.get(index), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        String id = uri.getLastPathSegment();
        // Ids that aren't all digits, and any id up to VIDEO_IDS, are reported as PNG images; this
        // includes audio Uris.
        return id != null && id.matches("\\d+") && Long.parseLong(id) > VIDEO_IDS ? "video/mp4" : "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Inserts store nothing and return null, and update and delete below always report zero
        // rows.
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
