/*
 * Turns the legacy line-per-bookmark file into Bookmark.Entry values using Gson's JsonParser.
 * useLines closes the reader after toList has consumed every line. A line that is not a JSON
 * object, or one missing url or title, throws instead of being skipped.
 */
package acr.browser.lightning.database.bookmark

import acr.browser.lightning.database.Bookmark
import com.google.gson.JsonParser
import java.io.InputStream

/**
 * The app's legacy bookmark file: one bookmark a line, a JSON object with its url, title and
 * folder.
 */
object BookmarkExporter {

    /**
     * The bookmarks of the legacy file in [inputStream], in file order. Blank lines are passed
     * over, and a bookmark without a folder is in none ("").
     */
    fun importBookmarksFromFileStream(inputStream: InputStream): List<Bookmark.Entry> =
        inputStream.bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() }.map { line ->
                val bookmark = JsonParser.parseString(line).asJsonObject
                // get returns null for an absent folder key, and ?: turns that into "".
                Bookmark.Entry(
                    url = bookmark.get("url").asString,
                    title = bookmark.get("title").asString,
                    folder = bookmark.get("folder")?.asString ?: ""
                )
            }.toList()
        }
}
