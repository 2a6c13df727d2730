/*
 * Wraps a network executor so it can be passed as a selection.
 */
package app.webview3

import app.concurrent.NetworkExecutor

class ProcessorHolder(val processor: NetworkExecutor) : ArticleSelections
