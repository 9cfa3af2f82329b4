package app.home.model

import com.prinovan.qibla.R

/**
 * The home feature tiles in the order the row shows them: a drawable for the icon and a string for
 * the label.
 */
enum class HomeItem(val icon: Int, val label: Int) {
    Kalimas(R.drawable.kalimas_icon, R.string.kalimas),
    Names(R.drawable.home_names_icon, R.string.names_of_allah),
    Duas(R.drawable.dua_icon, R.string.duas_title),
    Azkar(R.drawable.home_azkar_icon, R.string.azkar),
    Tasbih(R.drawable.home_tasbih_icon, R.string.tasbih),
    Widget(R.drawable.home_widget_icon, R.string.widget),
}
