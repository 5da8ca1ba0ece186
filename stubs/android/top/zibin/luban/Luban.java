// Stand-in for Luban (PictureSelector's io.github.lucksiege:compress, package top.zibin.luban), which is not
// served: Luban.with(context).load(uri).filter(predicate).setCompressListener(listener).launch() copies each
// source into the app cache, re-encodes the images the predicate accepts as JPEG (halving their sides until the
// longer one is at most 1280 px) and reports each result on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    private final Context context;
    private final List<Uri> sources = new ArrayList<>();
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(Uri uri) {
        sources.add(uri);
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) main.post(listener::onStart);
        new Thread(() -> {
            for (int i = 0; i < sources.size(); i++) {
                final int index = i;
                try {
                    File file = compress(sources.get(i), i);
                    if (listener != null) main.post(() -> listener.onSuccess(index, file));
                } catch (Throwable e) {
                    if (listener != null) main.post(() -> listener.onError(index, e));
                }
            }
        }).start();
    }

    private File compress(Uri uri, int index) throws Exception {
        File source;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            source = new File(uri.getPath());
        } else {
            source = new File(context.getCacheDir(), "luban_src_" + System.nanoTime() + "_" + index);
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(source)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
        }
        if (predicate != null && !predicate.apply(source.getAbsolutePath())) return source;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) sample *= 2;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        if (bitmap == null) throw new IllegalArgumentException("not an image: " + source);
        File out = new File(context.getCacheDir(), "luban_" + System.nanoTime() + "_" + index + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return out;
    }
}
