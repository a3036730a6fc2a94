package com.welnenix.app.api;

/**
 * Receives the outcome of a NetworkCall request: the reply with the request code it was sent
 * with, or a failure (already shown to the user).
 */
public interface NetworkReceiver {
    <T> void onResponse(T response, int requestCode);

    void onError();
}
