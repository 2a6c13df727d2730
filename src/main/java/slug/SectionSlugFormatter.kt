package slug

/**
 * Written from its caller (ads.LiskovAdsRepository, whose ad targeting's section_name and ad unit
 * path it gives): a section's name as a snake-case slug ("Middle East & Africa" gives
 * "middle_east_africa"); no section gives "".
 */
object SectionSlugFormatter {
    fun format(section: String?): String =
        section.orEmpty().lowercase().replace(Regex("[^a-z0-9]+"), "_").trim('_')
}
