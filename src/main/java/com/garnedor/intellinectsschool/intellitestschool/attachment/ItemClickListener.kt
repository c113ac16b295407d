package com.garnedor.intellinectsschool.intellitestschool.attachment

// Called by SocialFeedAdapter when the list is scrolled near its end.
interface ItemClickListener {
    fun onItemClick()
}
