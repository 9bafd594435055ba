package com.elrodex.common.model.resp

import java.io.Serializable

// {"id":0,"title":"string","intro":"string","poster":"string","url":"string","level":0,"expire":0}
data class Panorama(
    val id: Int,
    val title: String,
    val intro: String,
    val poster: String,
    val url: String,
    val level: Int,
    val expire: Int
) : Serializable
