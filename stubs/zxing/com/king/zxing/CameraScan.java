// Stand-in for the zxing-lite scanner (com.king.zxing), which no registry serves in a usable form: only the members this app calls, written from its callers.
package com.king.zxing;

/** Scanning switch of a CaptureActivity; analysis is on until set off. */
public class CameraScan {
    private boolean analyzeImage = true;

    public CameraScan setAnalyzeImage(boolean analyze) {
        this.analyzeImage = analyze;
        return this;
    }

    public boolean isAnalyzeImage() {
        return analyzeImage;
    }
}
