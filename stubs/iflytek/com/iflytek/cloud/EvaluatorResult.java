/*
 * Plain stand-in for the iFlytek speech SDK (MSC), which can't be had: lets the app's code run;
 * only the members this app calls.
 */
package com.iflytek.cloud;

/** One evaluation result; the string is the evaluation XML. */
public class EvaluatorResult {
    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
