/*
 * The type scale of metadata text (a total, a duration) in footers and teasers: the smallest step of
 * the compact scale, 12 sp on a 16 sp line. Passed as LiskovText's typeScale.
 */
package tokens

import app.typography.TypeScaleBase
import app.typography.TypeScaleConstants

object MetadataTextToken : TypeScaleBase(TypeScaleConstants.TIER1_ZERO)
