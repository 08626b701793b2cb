/*
 * A UiState that carries plain text for the web page.
 */
package uistate

class UiStateText(val text: String) : UiState()
