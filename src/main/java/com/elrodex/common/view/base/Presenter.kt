package com.elrodex.common.view.base

import android.view.View

/**
 * A layout's presenter variable: the screen or popup that takes the clicks of the bound views and loads the data.
 */
interface Presenter : View.OnClickListener {
    fun loadData(isRefresh: Boolean)
}
