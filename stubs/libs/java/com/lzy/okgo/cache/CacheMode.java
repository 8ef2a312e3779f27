// Stand-in for OkGo 3 (com.lzy.okgo): the cache modes. They are accepted and ignored; the
// stand-in keeps no cache and always asks the network.
package com.lzy.okgo.cache;

public enum CacheMode {
    FIRST_CACHE_THEN_REQUEST
}
