/*
 * Plain three-value enum with no fields or methods beyond its constants.
 */
package com.elrodex.common.model

enum class State {
    DONE,
    LOADING,
    ERROR;
}
