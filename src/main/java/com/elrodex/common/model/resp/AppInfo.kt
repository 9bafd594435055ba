/*
 * Serializable flag named audit, which defaults to true when not supplied.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class AppInfo(val audit: Boolean = true) : Serializable
