// Small working replacement of the OkGo HTTP library (not served): cache modes (nothing is cached).
package com.lzy.okgo.cache;

public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
