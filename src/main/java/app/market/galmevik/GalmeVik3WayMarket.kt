/*
 * Recognises the three-way seconds-survived market by exact template-name match in its companion
 * function.
 */
package app.market.galmevik

import app.virtual.outcome.BaseOutcomeItem
import com.weltadex.android.data.microservice.model.module.Market

class GalmeVik3WayMarket: BaseOutcomeItem() {
    companion object {
        fun isThreeWayGalmeVik(market: Market): Boolean = market.templateName == "Seconds Survived (3 way)"
    }
}
