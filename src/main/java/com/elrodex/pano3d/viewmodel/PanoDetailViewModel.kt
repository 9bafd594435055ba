/*
 * Holds just the page title as a bindable field for the detail screen.
 */
package com.elrodex.pano3d.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class PanoDetailViewModel : ViewModel() {

    var pageTitle = ObservableField<String>()
}
