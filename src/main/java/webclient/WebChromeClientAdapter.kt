package webclient

/** The popup chrome client under the name the web-view launch uses. */
typealias WebChromeClientAdapter = app.browser.PopupChromeClient
