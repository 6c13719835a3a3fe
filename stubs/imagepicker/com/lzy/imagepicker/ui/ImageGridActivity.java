// Stand-in for the ImagePicker library (com.lzy.imagepicker), which no registry serves: only the members this app calls, written from its callers.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images through the system picker (ACTION_GET_CONTENT) or the system camera
 * (ACTION_IMAGE_CAPTURE when EXTRAS_TAKE_PICKERS is true), copies them into the app cache and
 * answers RESULT_CODE_ITEMS with an ArrayList of ImageItem in EXTRA_RESULT_ITEMS. Images already
 * passed in EXTRAS_IMAGES are kept at the front of the result. Cancelling answers RESULT_CANCELED.
 */
public class ImageGridActivity extends Activity {
    /** Boolean extra: open the camera directly. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";
    /** ArrayList of ImageItem extra: the images already selected. */
    public static final String EXTRAS_IMAGES = "IMAGES";

    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    private final ArrayList<ImageItem> selected = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object images = getIntent().getSerializableExtra(EXTRAS_IMAGES);
        if (images instanceof List) {
            selected.addAll((List<ImageItem>) images);
        }
        if (savedInstanceState != null) {
            return; // the system picker is already open
        }
        if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                return;
            } catch (ActivityNotFoundException | SecurityException e) {
                // No camera app, or the CAMERA permission is declared but not granted: pick instead.
            }
        }
        try {
            ImagePicker picker = ImagePicker.getInstance();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            boolean multiple = picker.isMultiMode() && picker.getSelectLimit() - selected.size() > 1;
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No app can provide images", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        Bitmap photo = null;
        if (requestCode == REQUEST_CAMERA) {
            if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                photo = (Bitmap) data.getExtras().get("data");
            }
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        final Bitmap cameraPhoto = photo;
        // Copying may take a moment, so it runs off the main thread.
        new Thread(() -> {
            ArrayList<ImageItem> result = new ArrayList<>(selected);
            int limit = Math.max(1, ImagePicker.getInstance().getSelectLimit());
            if (cameraPhoto != null) {
                ImageItem item = save(cameraPhoto);
                if (item != null) {
                    result.add(item);
                }
            }
            for (Uri uri : uris) {
                if (result.size() >= limit) {
                    break;
                }
                ImageItem item = copy(uri);
                if (item != null) {
                    result.add(item);
                }
            }
            while (result.size() > limit) {
                result.remove(0);
            }
            runOnUiThread(() -> {
                Intent out = new Intent();
                out.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
                setResult(ImagePicker.RESULT_CODE_ITEMS, out);
                finish();
            });
        }).start();
    }

    private File newFile() {
        File dir = new File(getCacheDir(), "imagepicker");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + ".jpg");
    }

    private ImageItem copy(Uri uri) {
        ImagePicker picker = ImagePicker.getInstance();
        File file = newFile();
        try {
            if (picker.isCrop() && picker.getSelectLimit() <= 1) {
                Bitmap bitmap;
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                return bitmap == null ? null : save(bitmap);
            }
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) {
                    return null;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return new ImageItem(file.getAbsolutePath(), file.getName());
        } catch (Exception e) {
            return null;
        }
    }

    /** Writes a bitmap as JPEG, cropped and scaled first when ImagePicker.isCrop() is on. */
    private ImageItem save(Bitmap bitmap) {
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.isCrop()) {
            bitmap = crop(bitmap, picker);
        }
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return new ImageItem(file.getAbsolutePath(), file.getName());
        } catch (Exception e) {
            return null;
        }
    }

    /** Centre crop to the focus frame's aspect ratio (a square for CIRCLE), then scale to outPut. */
    private static Bitmap crop(Bitmap src, ImagePicker picker) {
        int fw = Math.max(1, picker.getFocusWidth());
        int fh = Math.max(1, picker.getFocusHeight());
        int outW = Math.max(1, picker.getOutPutX());
        int outH = Math.max(1, picker.getOutPutY());
        if (picker.getStyle() == CropImageView.Style.CIRCLE) {
            fw = fh = Math.min(fw, fh);
            outW = outH = Math.min(outW, outH);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        int cw = w;
        int ch = (int) ((long) w * fh / fw);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * fw / fh);
        }
        Bitmap cropped = Bitmap.createBitmap(src, (w - cw) / 2, (h - ch) / 2, Math.max(1, cw), Math.max(1, ch));
        return Bitmap.createScaledBitmap(cropped, outW, outH, true);
    }
}
