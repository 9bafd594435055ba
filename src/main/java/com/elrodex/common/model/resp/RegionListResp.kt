/*
 * Response envelope holding a string status code, a message and a list of Region entries.
 */
package com.elrodex.common.model.resp

data class RegionListResp(val code: String, val message: String, val data: List<Region>)
