package acr.browser.lightning.bookmark

import acr.browser.lightning.database.Bookmark
import acr.browser.lightning.database.bookmark.BookmarkExporter
import java.io.InputStream
import javax.inject.Inject

/**
 * A bookmark importer that uses [BookmarkExporter] to handle importing bookmarks from the legacy
 * application file format.
 */
class LegacyBookmarkImporter @Inject constructor() : BookmarkImporter {

    /**
     * Parsing is delegated entirely to BookmarkExporter; this class reads nothing itself.
     */
    override fun importBookmarks(inputStream: InputStream): List<Bookmark.Entry> =
        BookmarkExporter.importBookmarksFromFileStream(inputStream)
}
