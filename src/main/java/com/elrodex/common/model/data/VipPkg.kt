/*
 * Serializable, immutable description of one purchasable VIP package, carrying both its listed and
 * actual prices.
 */
package com.elrodex.common.model.data

import java.io.Serializable

data class VipPkg(val id: Int, val desc: String, val price: Int, val actualPrice: Int, val duration: Int, val isRecommendation: Int, val payPercentage: Int): Serializable
