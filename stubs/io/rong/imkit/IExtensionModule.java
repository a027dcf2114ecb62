// Plain stand-in for a RongCloud IM kit input extension (a host service, not rebuilt).
package io.rong.imkit;

public interface IExtensionModule {
}
