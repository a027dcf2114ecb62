// Plain stand-in for the RongCloud IM kit's default input extension (a host service, not rebuilt).
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
