package app.download

import Md.x_2
import Od.f_2
import Od.w_2
import Od.y_2
import td.E_2

/**
 * One suspending call per file; fileUrl is passed whole into the request.
 */
interface FileApi {
    @f_2
    @w_2
    suspend fun download(@y_2 fileUrl: String): x_2<E_2>
}
