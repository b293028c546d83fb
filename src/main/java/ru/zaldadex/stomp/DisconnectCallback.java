/*
 * Callback for a pending STOMP session: on success it disconnects the session, and on failure it
 * does nothing.
 */
package ru.zaldadex.stomp;

import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.util.concurrent.ListenableFutureCallback;

class DisconnectCallback implements ListenableFutureCallback<StompSession> {
    @Override
    public void onFailure(Throwable ex) {
    }

    @Override
    public void onSuccess(StompSession result) {
        result.disconnect();
    }
}
