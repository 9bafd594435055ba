package com.elrodex.pano3d.viewmodel

import t0.k_2
import z0.x_2

/**
 * Holds only pageTitle, which is created with no initial value.
 */
class PanoDetailViewModel : x_2() {

    var pageTitle = k_2<String>()
}
