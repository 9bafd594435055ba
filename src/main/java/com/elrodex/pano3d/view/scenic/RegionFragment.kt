/*
 * Pairs a tab title with the fragment shown on that page.
 */
package com.elrodex.pano3d.view.scenic

import androidx.fragment.app.Fragment

data class RegionFragment(val name: String, val frag: Fragment)
