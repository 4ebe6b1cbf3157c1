/*
 * Copies each selected ViewPager2 page position into the activity's index field, so the field
 * follows both swipes and programmatic changes.
 */
package com.sellanor.ludocity.ui.user

import androidx.annotation.NonNull
import androidx.viewpager2.widget.ViewPager2

class UserInfoPageChangeCallback(@NonNull val activity: UserInfoActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        activity.index = position
    }
}
