// Stand-in for the RichText library (com.zzhoujay.richtext), which no registry serves: only the members this app calls, written from its callers.
package com.zzhoujay.richtext;

/** One link in the text, handed to LinkFixCallback so its colour and underline can be changed. */
public class LinkHolder {
    private final String url;
    private int color;
    private boolean underLine = true;

    public LinkHolder(String url, int color) {
        this.url = url;
        this.color = color;
    }

    public String getUrl() {
        return url;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }
}
