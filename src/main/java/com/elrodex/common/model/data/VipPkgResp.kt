/*
 * Serializable wrapper that holds a mutable list of VipPkg items under goods.
 */
package com.elrodex.common.model.data

import java.io.Serializable

data class VipPkgResp(
    val goods: MutableList<VipPkg>
): Serializable
