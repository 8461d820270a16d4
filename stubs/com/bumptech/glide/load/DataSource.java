// Stand-in for Glide's DataSource (where loaded data came from).
package com.bumptech.glide.load;

/**
 * Glide also has the disk-cache and memory-cache sources.
 */
public enum DataSource {
    LOCAL,
    REMOTE
}
