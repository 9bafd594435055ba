/*
 * Signals an empty result; its message is always the fixed text "empty".
 */
package com.elrodex.common.model.exception

class EmptyException(emptyType: Int) : Exception("empty") {

}
