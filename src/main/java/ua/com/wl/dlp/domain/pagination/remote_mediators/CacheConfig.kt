/*
 * An empty class with no constructor parameters, fields or methods.
 */
package ua.com.wl.dlp.domain.pagination.remote_mediators

class CacheConfig
