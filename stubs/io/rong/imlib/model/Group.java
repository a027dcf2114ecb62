// Plain stand-in for RongCloud group info (a host service, not rebuilt; the app has no groups).
package io.rong.imlib.model;

public class Group {
}
