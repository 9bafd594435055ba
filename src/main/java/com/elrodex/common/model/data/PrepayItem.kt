/*
 * Empty class with no fields or methods.
 */
package com.elrodex.common.model.data

class PrepayItem {
}
