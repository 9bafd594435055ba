/*
 * Holds six strings and a Long timestamp as one Serializable value; equality and toString cover
 * every field.
 */
package com.elrodex.common.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Signature(
  val appid: String,
  val partnerid: String,
  val prepayid: String,
  @SerializedName("package") val pkgValue: String,
  val noncestr: String,
  val timestamp: Long,
  val sign: String
): Serializable {
  override fun toString(): String = "Signature(appid=$appid, partnerid=$partnerid, prepayid=$prepayid, pkgValue=$pkgValue, noncestr=$noncestr, timestamp=$timestamp, sign=$sign)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is Signature) {
      return appid == other.appid && partnerid == other.partnerid && prepayid == other.prepayid && pkgValue == other.pkgValue && noncestr == other.noncestr && timestamp == other.timestamp && sign == other.sign
    }
    return false
  }

}
