/*
 * A UI event naming a viewed sponsorship and its source. Two events are equal only when both name
 * and source match, and hashCode works out to name.hashCode() * 31 + source.hashCode(), because OR
 * with 0 leaves the name hash unchanged.
 */
package app.navigation4

import app.foryou.SponsorshipSource

class SponsorshipViewed(
	public val name: String,
	public val source: SponsorshipSource
) : UiEvent() {
	public override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SponsorshipViewed) return false
		val n = other
		if (name != n.name) return false
		if (source != n.source) return false
		return true
	}
	
	public override fun hashCode(): Int {
		var `$dirty` = 0
		`$dirty` = `$dirty` or name.hashCode()
		`$dirty` = (`$dirty` * 31) + source.hashCode()
		return `$dirty`
	}
	
	public override fun toString(): String {
		var `$dirty` = ""
		`$dirty` = `$dirty` + "SponsorshipViewed("
		`$dirty` = `$dirty` + "name="
		`$dirty` = `$dirty` + name
		`$dirty` = `$dirty` + ", "
		`$dirty` = `$dirty` + "source="
		`$dirty` = `$dirty` + source
		`$dirty` = `$dirty` + ")"
		return `$dirty`
	}
}
