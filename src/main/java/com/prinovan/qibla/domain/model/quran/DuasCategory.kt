/*
 * Fixed set of dua categories, each bundling an icon id, a title id and a text label. Entries are
 * singletons, and their ordinals follow the order of declaration here, so reordering them changes
 * ordinal values and the order of values().
 */
package com.prinovan.qibla.domain.model.quran

import app.action.Drawables
import app.action.ResourceIds

/**
 * The iconId and titleId values are read from Drawables and ResourceIds, while categoryString is a
 * plain text label set per entry.
 */
enum class DuasCategory(val iconId: Int, val titleId: Int, val categoryString: String) {
    /**
     * All is the only entry whose categoryString is empty; every other entry carries a non-empty
     * label.
     */
    All(Drawables.duasAllIcon, ResourceIds.duasAllTitle,""),
    MorningAndEvening(Drawables.duasMorningAndEveningIcon, ResourceIds.duasMorningAndEveningTitle,"Morning and Evening"),
    HomeAndFamily(Drawables.duasHomeAndFamilyIcon, ResourceIds.duasHomeAndFamilyTitle, "Home And Family"),
    FoodAndDrink(Drawables.duasFoodAndDrinkIcon, ResourceIds.duasFoodAndDrinkTitle, "Food And Drink"),
    JoyAndDistress(Drawables.duasJoyAndDistressIcon, ResourceIds.duasJoyAndDistressTitle, "Joy And Distress"),
    Travel(Drawables.duasTravelIcon, ResourceIds.duasTravelTitle, "Travel"),
    Prayer(Drawables.duasPrayerIcon, ResourceIds.duasPrayerTitle, "Prayer"),
    PraisingAllah(Drawables.duasPraisingAllahIcon, ResourceIds.duasPraisingAllahTitle, "Praising Allah"),
    HajiAndUmrah(Drawables.duasHajjAndUmrahIcon, ResourceIds.duasHajjAndUmrahTitle, "Hajj And Umrah"),
    GoodEtiquette(Drawables.duasGoodEtiquetteIcon, ResourceIds.duasGoodEtiquetteTitle, "Good Etiquette"),
    Nature(Drawables.duasNatureIcon, ResourceIds.duasNatureTitle, "Nature"),
    SicknessAndDeath(Drawables.duasSicknessAndDeathIcon, ResourceIds.duasSicknessAndDeathTitle, "Sickness And Death"),
}
