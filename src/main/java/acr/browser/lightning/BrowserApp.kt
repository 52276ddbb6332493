package acr.browser.lightning

import android.app.Application

/**
 * The application. WebkitProxy finds the app's proxy receivers through this class's name.
 */
class BrowserApp : Application()
