/*
 * Holds one bindable page-title string for a view to show.
 */
package com.elrodex.pano3d.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class ScenicDetailViewModel : ViewModel() {

    var pageTitle = ObservableField<String>()

}
