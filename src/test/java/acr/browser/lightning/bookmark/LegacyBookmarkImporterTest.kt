/*
 * Feeds a three-bookmark legacy file to LegacyBookmarkImporter and expects the entries in file
 * order. The file contains a blank line and one entry without a folder, which must come back as
 * "".
 */
package acr.browser.lightning.bookmark

import acr.browser.lightning.database.Bookmark
import org.junit.Assert.assertEquals
import org.junit.Test

class LegacyBookmarkImporterTest {

    @Test
    fun aLegacyFileGivesItsBookmarksInOrder() {
        // trimIndent removes the shared indentation, so each line is bare JSON; the blank line in
        // the middle remains and must be skipped.
        val file = """
            {"url":"https://example.org/","title":"Example","folder":"News"}

            {"url":"https://example.com/a","title":"A"}
            {"url":"https://example.net/","title":"Net","folder":"Work"}
        """.trimIndent()
        assertEquals(
            listOf(
                Bookmark.Entry("https://example.org/", "Example", "News"),
                Bookmark.Entry("https://example.com/a", "A", ""),
                Bookmark.Entry("https://example.net/", "Net", "Work")
            ),
            LegacyBookmarkImporter().importBookmarks(file.byteInputStream())
        )
    }
}
