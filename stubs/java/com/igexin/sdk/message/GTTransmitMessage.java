// Stands in for com.igexin.sdk.message.GTTransmitMessage (the Getui push SDK, not served by any
// registry): a transmitted (pass-through) message and its payload bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
