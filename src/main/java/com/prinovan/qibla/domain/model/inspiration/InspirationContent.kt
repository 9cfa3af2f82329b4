/*
 * Enumerates inspiration entries, each pairing an image id from Drawables with a text id from
 * ResourceIds, so one constant selects both halves of an entry. Constants run Inspiration17 to
 * Inspiration26 first, then Inspiration1 to Inspiration16, so declaration order, which values()
 * and ordinal follow, is not numeric order.
 */
package com.prinovan.qibla.domain.model.inspiration

import app.action.Drawables
import app.action.ResourceIds

enum class InspirationContent(val imageId:Int, val contentId:Int) {
    /**
     * First declared, so it has ordinal 0 and is the first element of values(), even though its
     * suffix is 17.
     */
    Inspiration17(Drawables.inspirationImage17, ResourceIds.inspirationText17),
    Inspiration18 (Drawables.inspirationImage18, ResourceIds.inspirationText18),
    Inspiration19 (Drawables.inspirationImage19, ResourceIds.inspirationText19),
    Inspiration20 (Drawables.inspirationImage20, ResourceIds.inspirationText20),
    Inspiration21 (Drawables.inspirationImage21, ResourceIds.inspirationText21),
    Inspiration22 (Drawables.inspirationImage22, ResourceIds.inspirationText22),
    Inspiration23 (Drawables.inspirationImage23, ResourceIds.inspirationText23),
    Inspiration24 (Drawables.inspirationImage24, ResourceIds.inspirationText24),
    Inspiration25 (Drawables.inspirationImage25, ResourceIds.inspirationText25),
    Inspiration26 (Drawables.inspirationImage26, ResourceIds.inspirationText26),
    /**
     * Ordinal 10: the ten constants numbered 17 to 26 come first, so Inspiration1 is the eleventh.
     */
    Inspiration1 (Drawables.inspirationImage1, ResourceIds.inspirationText1),
    Inspiration2 (Drawables.inspirationImage2, ResourceIds.inspirationText2),
    Inspiration3 (Drawables.inspirationImage3, ResourceIds.inspirationText3),
    Inspiration4 (Drawables.inspirationImage4, ResourceIds.inspirationText4),
    Inspiration5 (Drawables.inspirationImage5, ResourceIds.inspirationText5),
    Inspiration6 (Drawables.inspirationImage6, ResourceIds.inspirationText6),
    Inspiration7 (Drawables.inspirationImage7, ResourceIds.inspirationText7),
    Inspiration8 (Drawables.inspirationImage8, ResourceIds.inspirationText8),
    Inspiration9 (Drawables.inspirationImage9, ResourceIds.inspirationText9),
    Inspiration10 (Drawables.inspirationImage10, ResourceIds.inspirationText10),
    Inspiration11 (Drawables.inspirationImage11, ResourceIds.inspirationText11),
    Inspiration12 (Drawables.inspirationImage12, ResourceIds.inspirationText12),
    Inspiration13 (Drawables.inspirationImage13, ResourceIds.inspirationText13),
    Inspiration14 (Drawables.inspirationImage14, ResourceIds.inspirationText14),
    Inspiration15 (Drawables.inspirationImage15, ResourceIds.inspirationText15),
    /**
     * Last constant, ordinal 25, making 26 in total; Kotlin allows the trailing comma before the
     * closing brace.
     */
    Inspiration16 (Drawables.inspirationImage16, ResourceIds.inspirationText16),

}
