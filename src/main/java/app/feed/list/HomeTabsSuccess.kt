package app.feed.list

data class HomeTabsSuccess(val homeTabData: List<HomeTabData>) : HomeStatePart() {
    override fun toString(): String = "Success(homeTabData=$homeTabData)"
}
