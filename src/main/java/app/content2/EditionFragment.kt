/*
 * Holds the decoded fields of an edition as an immutable value that implements Observable. The
 * init block copies the constructor arguments into read-only properties. Equality, hashing and the
 * text form all cover the same twelve properties, so two editions with identical fields behave as
 * the same key in maps and sets.
 */
package app.content2

import app.billing3.Observable
import app.schema.EditionTypeHolder
import app.schema.RegionTypeHolder

class EditionFragment(
    id: String,
    tegId: String,
    headline: String?,
    flyTitle: String?,
    datePublished: Any,
    editionType: EditionTypeHolder,
    issueDate: Any,
    rubric: String?,
    region: RegionTypeHolder?,
    cover: Cover?,
    squareCover: SquareCoverHolder?,
    sections: List<*>?
) : Observable {
    val cover: Cover?
    val datePublished: Any
    val editionType: EditionTypeHolder
    val flyTitle: String?
    val headline: String?
    val id: String
    /**
     * Typed Any, like datePublished, so its equality and hash come from whatever object the
     * decoder stored there.
     */
    val issueDate: Any
    val region: RegionTypeHolder?
    val rubric: String?
    val sections: List<*>?
    val squareCover: SquareCoverHolder?
    val tegId: String

    init {
        this.id = id
        this.tegId = tegId
        this.headline = headline
        this.flyTitle = flyTitle
        this.datePublished = datePublished
        this.editionType = editionType
        this.issueDate = issueDate
        this.rubric = rubric
        this.region = region
        this.cover = cover
        this.squareCover = squareCover
        this.sections = sections
    }

    override fun equals(other: Any?): Boolean {
        // Identity returns true at once. Otherwise all twelve properties must match, and nullable
        // ones count as equal when both are null.
        if (this !== other) {
            if (other is EditionFragment) {
                if (id != other.id || tegId != other.tegId || headline != other.headline || flyTitle != other.flyTitle || datePublished != other.datePublished || editionType != other.editionType || issueDate != other.issueDate || rubric != other.rubric ||
                    region != other.region || cover != other.cover || squareCover != other.squareCover || sections != other.sections
                ) {
                    return false
                }
                return true
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds each property in declaration order as hash = hash * 31 + next, with a null
        // property adding 0, and Int arithmetic wraps on overflow. For example, an id hash of 1
        // and a tegId hash of 2 give 1*31+2 = 33 before headline is folded in.
        return (((((((((((((((((((((id.hashCode() * 31) + tegId.hashCode()) * 31) + (if ((headline == null)) 0 else headline.hashCode())) * 31) + (if ((flyTitle == null)) 0 else flyTitle.hashCode())) * 31) + datePublished.hashCode()) * 31) + editionType.hashCode()) * 31) + issueDate.hashCode()) * 31) + (if ((rubric == null)) 0 else rubric.hashCode())) * 31) + (if ((region == null)) 0 else region.hashCode())) * 31) + (if ((cover == null)) 0 else cover.hashCode())) * 31) + (if ((squareCover == null)) 0 else squareCover.hashCode())) * 31) + (if ((sections == null)) 0 else sections.hashCode())
    }

    override fun toString(): String {
        return "EditionFragment(id=" + id + ", tegId=" + tegId + ", headline=" + headline + ", flyTitle=" + flyTitle + ", datePublished=" + datePublished + ", editionType=" + editionType + ", issueDate=" + issueDate + ", rubric=" + rubric + ", region=" + region + ", cover=" + cover + ", squareCover=" + squareCover + ", sections=" + sections + ")"
    }
}
