// Stand-in for the Luban image compressor (top.zibin.luban), which no registry serves: only the members this app calls, written from its callers.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images with BitmapFactory and Bitmap.compress into the app cache. Files no bigger
 * than ignoreBy KB (default 100) are returned as they are. Blocking: call it off the main thread.
 */
public class Luban {
    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private static final int MAX_SIDE = 1600;

        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreByKb = 100;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(String path) {
            if (path != null) {
                sources.add(new File(path));
            }
            return this;
        }

        public Builder load(File file) {
            if (file != null) {
                sources.add(file);
            }
            return this;
        }

        public Builder load(Uri uri) {
            if (uri != null) {
                sources.add(uri);
            }
            return this;
        }

        /** Accepts Strings (paths), Files and Uris. */
        public <T> Builder load(List<T> list) {
            for (T item : list) {
                if (item instanceof String) {
                    load((String) item);
                } else if (item instanceof File) {
                    load((File) item);
                } else if (item instanceof Uri) {
                    load((Uri) item);
                } else if (item != null) {
                    throw new IllegalArgumentException("Unsupported source: " + item.getClass());
                }
            }
            return this;
        }

        public Builder ignoreBy(int kb) {
            this.ignoreByKb = kb;
            return this;
        }

        /** Compresses every source, in order. */
        public List<File> get() throws IOException {
            List<File> result = new ArrayList<>();
            for (Object source : sources) {
                result.add(compress(source));
            }
            return result;
        }

        private InputStream open(Object source) throws IOException {
            if (source instanceof File) {
                return new java.io.FileInputStream((File) source);
            }
            InputStream in = context.getContentResolver().openInputStream((Uri) source);
            if (in == null) {
                throw new IOException("Cannot open " + source);
            }
            return in;
        }

        private File compress(Object source) throws IOException {
            if (source instanceof File && ((File) source).length() <= ignoreByKb * 1024L) {
                return (File) source;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(source)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                if (source instanceof File) {
                    return (File) source; // not an image BitmapFactory can read: pass it on
                }
                throw new IOException("Not an image: " + source);
            }
            int sample = 1;
            // The sample size doubles until the longer side is at most 1600 px. For example, a
            // 4000 px side goes to 2000 with sample 2, then to 1000 with sample 4. Luban itself
            // derives its sample size from the image's side lengths and aspect ratio, not from one
            // fixed limit.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open(source)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            if (source instanceof File) {
                bitmap = rotate(bitmap, ((File) source).getAbsolutePath());
            }
            // The output format depends only on whether the decoded bitmap has alpha, not on a
            // focusAlpha setting as in Luban.
            boolean png = bitmap.hasAlpha();
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
            File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000)
                    + (png ? ".png" : ".jpg"));
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        /** Applies the JPEG orientation tag, since the re-encoded file drops it. */
        private static Bitmap rotate(Bitmap bitmap, String path) {
            int degrees;
            try {
                int orientation = new ExifInterface(path).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                    default:
                        return bitmap;
                }
            } catch (IOException e) {
                return bitmap;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        }
    }
}
