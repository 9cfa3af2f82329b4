/*
 * Pairs one InspirationContent entry with a favourite flag that defaults to false.
 */
package com.prinovan.qibla.domain.model.inspiration

data class Inspiration(
    val inspirationContent: InspirationContent,
    val isFavourite: Boolean = false
)
