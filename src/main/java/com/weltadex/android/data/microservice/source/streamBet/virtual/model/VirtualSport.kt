/*
 * Holds a virtual sport's numeric id with its event Datum. Both have defaults, so VirtualSport()
 * is the empty value the deserializer returns for a JSON null.
 */
package com.weltadex.android.data.microservice.source.streamBet.virtual.model

import com.weltadex.android.data.microservice.model.module.Datum

data class VirtualSport(
    val id: Int = 0,
    val datum: Datum = Datum.EMPTY
) {

    /**
     * Ids to match against id. Darts and boxing have several ids each, so they are arrays and need
     * a contains check rather than ==.
     */
    companion object {
        const val VIRTUAL_HORSE_RACING = 285
        const val VIRTUAL_GREYHOUNDS = 286
        const val VIRTUAL_FOOTBALL = 287
        const val VIRTUAL_MOTORSPORTS = 288
        const val VIRTUAL_SPEEDWAY = 289
        const val VIRTUAL_CYCLING = 290
        const val VIRTUAL_TENNIS = 291
        val VIRTUAL_DARTS = arrayOf<Int>(900, 26615, 16343, 16335, 35171)
        val VIRTUAL_BOXING = arrayOf<Int>(901, 26614, 16342, 35172, 16334)
        const val VIRTUAL_GRAND_NATIONAL = 890
        const val VIRTUAL_HR_JUMPS = 879
        const val VIRTUAL_FOOTBALL_RUSH = 2036
    }
}
