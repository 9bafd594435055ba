package com.elrodex.common.model

object Constants {
    /** The key of the one extra a screen is started with (RegionScenicListActivity also gets it as "EXTRA_REGION"). */
    const val KEY_EXTRA = "EXTRA_REGION"
    const val TAG_FRESHER_GUIDE = "tag_fresher_guide"
    const val TAG_FRESHER_TENCENT = "tag_fresher_tencent"
    /** Milliseconds a non-VIP user views a page before the join-member popup shows. */
    const val CHECK_VIP_DELAY = 5000L
}
