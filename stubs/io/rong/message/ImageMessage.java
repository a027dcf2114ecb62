// Plain stand-in for a RongCloud image message (a host service, not rebuilt).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
