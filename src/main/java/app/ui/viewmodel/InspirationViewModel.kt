/*
 * Exposes a list of inspirations that mirrors the repository's stream, and forwards favourite and
 * share actions to the repository and the share use case. The list in `inspirations` changes only
 * through the collector started in `init`. The favourite actions pass the new flag to
 * `saveInspiration` and do not touch local state here.
 */
package app.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import ui.base.BaseViewModel
import com.prinovan.qibla.data.repository.InspirationRepository
import com.prinovan.qibla.domain.model.inspiration.Inspiration
import com.prinovan.qibla.domain.model.inspiration.InspirationContent
import app.share.ShareInspirationUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class InspirationViewModel(
    private val inspirationRepository: InspirationRepository,
    private val shareInspirationUseCase: ShareInspirationUseCase
): BaseViewModel() {
    private val inspirationsState = MutableStateFlow<List<Inspiration>>(emptyList())
    val inspirations = inspirationsState.asStateFlow()

    /**
     * The collector runs in `viewModelScope`, so it stops when the view model is cleared; until
     * the first emission, observers see an empty list.
     */
    init {
        viewModelScope.launch {
            inspirationRepository.getInspirations().collectLatest {
                inspirationsState.value = it
            }
        }
    }

    fun updateFavourite(inspirationContent: InspirationContent, isFavourite: Boolean) {
        inspirationRepository.saveInspiration(
            inspiration = inspirationContent,
            favourite = isFavourite
        )
    }

    fun shareInspiration(context: Context, inspirationContent: InspirationContent) {
        shareInspirationUseCase.share(context, inspirationContent)
    }

    /**
     * Sends the opposite of the item's current `isFavourite` flag, so a favourite item is saved as
     * not favourite and the reverse.
     */
    fun toggleFavourite(inspiration: Inspiration) {
        updateFavourite(
            inspirationContent = inspiration.inspirationContent,
            isFavourite = !inspiration.isFavourite
        )
    }
}
