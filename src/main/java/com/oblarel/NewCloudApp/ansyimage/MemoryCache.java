package com.oblarel.NewCloudApp.ansyimage;

/**
 * Memory cache for images. Only constructed by its callers.
 */
public class MemoryCache {

    public MemoryCache() {
    }
}
