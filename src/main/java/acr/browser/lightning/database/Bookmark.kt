package acr.browser.lightning.database

/**
 * A bookmark of the browser.
 */
sealed class Bookmark {

    /**
     * A bookmarked page: its [url], its [title] and the [folder] it is filed in, "" for none.
     */
    data class Entry(val url: String, val title: String, val folder: String) : Bookmark()
}
