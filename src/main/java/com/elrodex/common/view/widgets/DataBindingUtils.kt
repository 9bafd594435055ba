package com.elrodex.common.view.widgets

import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.widget.ImageView
import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread

object DataBindingUtils {
    /**
     * Shows the placeholder, then the picture at url once it has loaded (off the main thread); a picture that does
     * not load leaves the placeholder.
     */
    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
        if (url.isNullOrEmpty()) return
        thread(isDaemon = true) {
            val bitmap = try {
                (URL(url).openConnection() as HttpURLConnection).run {
                    connectTimeout = 5000
                    readTimeout = 10000
                    inputStream.use { BitmapFactory.decodeStream(it) }
                }
            } catch (e: Exception) {
                null
            }
            if (bitmap != null) view.post { view.setImageBitmap(bitmap) }
        }
    }
}
