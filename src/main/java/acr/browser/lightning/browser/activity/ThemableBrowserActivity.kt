/*
 * A base activity that creates its UserPreferences lazily, on first use after construction, and
 * keeps that one instance for the activity's life.
 */
package acr.browser.lightning.browser.activity

import acr.browser.lightning.JavaPreference.UserPreferences

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's screens: an [AppCompatActivity] that gives them the [UserPreferences].
 */
abstract class ThemableBrowserActivity : AppCompatActivity() {

    protected val userPreferences: UserPreferences by lazy { UserPreferences(this) }
}
