// Plain stand-in for the RongCloud push client (a host service, not rebuilt): the conversation types a push names.
package io.rong.push;

public class RongPushClient {

    public enum ConversationType {
        PRIVATE, SYSTEM
    }
}
