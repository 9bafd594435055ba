/*
 * Response envelope pairing a string code and msg with a ScenicList; its text field is named msg,
 * not message.
 */
package com.elrodex.common.model.resp

data class ScenicListResp(val code: String, val msg: String, val data: ScenicList)
