// Stand-in for the zxing-lite scanner (com.king.zxing), which no registry serves in a usable form: only the members this app calls, written from its callers.
package com.king.zxing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

/**
 * Plain stand-in for the camera scanner: this build has no camera scanning, so the screen says so
 * and offers a text field where the code's content can be typed or pasted. "OK" hands it to
 * onScanResultCallback as a QR_CODE Result. When that returns false, the text is returned to the
 * caller (RESULT_OK, extra SCAN_RESULT) and the screen closes.
 */
public class CaptureActivity extends AppCompatActivity {
    public static final String SCAN_RESULT = "SCAN_RESULT";

    private final CameraScan cameraScan = new CameraScan();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);

        TextView message = new TextView(this);
        message.setText("Camera scanning is not available in this build.\nEnter the code's content:");
        message.setGravity(Gravity.CENTER);
        root.addView(message);

        final EditText input = new EditText(this);
        input.setSingleLine();
        root.addView(input, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                deliver(text);
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    private void deliver(String text) {
        if (!cameraScan.isAnalyzeImage()) {
            return; // the subclass has stopped analysis while it handles an earlier result
        }
        Result result = new Result(text, null, null, BarcodeFormat.QR_CODE);
        if (!onScanResultCallback(result)) {
            Intent data = new Intent();
            data.putExtra(SCAN_RESULT, text);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /** Return true when the result was handled; false gives the default (return it and close). */
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }
}
