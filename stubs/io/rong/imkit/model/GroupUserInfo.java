// Plain stand-in for RongCloud's group member info (a host service, not rebuilt; the app has no groups).
package io.rong.imkit.model;

public class GroupUserInfo {
}
