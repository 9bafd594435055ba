/*
 * Pairs a fragment with the title that labels it.
 */
package com.elrodex.pano3d.view.search

import androidx.fragment.app.Fragment

data class RecommendFragment(val title: String, val frag: Fragment)
