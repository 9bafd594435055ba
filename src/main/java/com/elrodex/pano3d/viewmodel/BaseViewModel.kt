/*
 * Gives every subclass one repo handle, fetched from LvjiRepo.getInstance by package name.
 */
package com.elrodex.pano3d.viewmodel

import com.elrodex.common.model.LvjiRepo
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel(){
    /**
     * lvji数据处理
     */
    val repo = LvjiRepo.getInstance("com.elrodex.pano3d")
}
