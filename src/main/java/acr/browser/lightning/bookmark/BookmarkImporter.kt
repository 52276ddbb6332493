package acr.browser.lightning.bookmark

import acr.browser.lightning.database.Bookmark
import java.io.InputStream

/**
 * Reads bookmarks from a file of some format.
 */
interface BookmarkImporter {

    /**
     * The bookmarks in [inputStream], in file order.
     */
    fun importBookmarks(inputStream: InputStream): List<Bookmark.Entry>
}
