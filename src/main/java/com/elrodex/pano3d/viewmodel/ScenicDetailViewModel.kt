package com.elrodex.pano3d.viewmodel

import t0.k_2
import z0.x_2

/**
 * Holds only a page title, with no loading state or repository access.
 */
class ScenicDetailViewModel : x_2() {

    var pageTitle = k_2<String>()

}
