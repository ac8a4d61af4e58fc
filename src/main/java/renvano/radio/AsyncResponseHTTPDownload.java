/*
 * Receives a background download's result: its lines, or null on failure.
 */
package renvano.radio;

public interface AsyncResponseHTTPDownload {
    void processFinish(Object output);
}
