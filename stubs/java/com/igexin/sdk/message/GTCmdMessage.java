// Stands in for com.igexin.sdk.message.GTCmdMessage (the Getui push SDK, not served by any
// registry): the result of a push command. The app reads nothing from it, and the stand-in
// service never sends one.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
