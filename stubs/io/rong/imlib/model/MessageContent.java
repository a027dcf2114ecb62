// Plain stand-in for RongCloud message content (a host service, not rebuilt).
package io.rong.imlib.model;

public abstract class MessageContent {
}
