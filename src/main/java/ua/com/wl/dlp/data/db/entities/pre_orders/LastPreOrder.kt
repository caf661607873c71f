/*
 * An empty class with no constructor parameters, fields or methods.
 */
package ua.com.wl.dlp.data.db.entities.pre_orders

class LastPreOrder
