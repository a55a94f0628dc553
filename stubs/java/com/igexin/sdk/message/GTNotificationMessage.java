// Stands in for com.igexin.sdk.message.GTNotificationMessage (the Getui push SDK, not served by
// any registry): a notification message. The app reads nothing from it, and the stand-in service
// never sends one.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
