/*
 * Wraps a list of SearchResult locations; @Keep preserves its field names through shrinking.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class SearchResultResp(
    val locations: List<SearchResult>,
) : Serializable
