package com.oblarel.NewCloudApp.ansyimage;

/**
 * Base type of a file cache for images. Only used as a field type.
 */
public abstract class AbstractFileCache {
}
