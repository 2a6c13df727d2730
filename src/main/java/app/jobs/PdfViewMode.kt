package app.jobs

/**
 * How the PDF viewer shows the document: one page at a time, or the overview of all pages.
 */
enum class PdfViewMode {
    NORMAL,
    OVERVIEW,
}
