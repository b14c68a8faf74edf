/*
 * A coroutine state machine loads the featured page and applies it to the view model's state. On
 * label 0 it calls the repository's fetchFeaturedPage. If that call suspends, the coroutine
 * returns and later resumes on label 1 with the page as its value. A thrown exception is wrapped
 * in qx2 rather than escaping. On success, a Loaded state gets the new tags and recommended games.
 * On failure, a Loaded state has its tags cleared and a ShowError event is emitted.
 */
package unnamed

import com.zalsavex.app.data.entity.FeaturedPageData
import com.zalsavex.app.data.repository.GameRepository
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Fetches the featured page and updates the game list state, or reports the failure. */
class FeaturedPageFetchCoroutine(
    @JvmField val `this$0`: GameListViewModel,
    completion: b30?
) : pf3(2, completion), sw0 {
    private var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var label = 0

    /**
     * Each invoke gets a fresh instance for the same view model, so every run starts at label 0
     * and never reuses the label of an earlier run.
     */
    override fun create(value: Any?, completion: b30): b30 {
        val coroutine = FeaturedPageFetchCoroutine(`this$0`, completion)
        coroutine.`L$0` = value
        return coroutine
    }

    fun invoke(scope: y30, completion: b30): Any? =
        (create(scope, completion) as FeaturedPageFetchCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        var value = o
        // Either the fetched page or a failed result wrapping the thrown exception
        val featuredResult: Any = when (label) {
            0 -> {
                i8.F(value)
                try {
                    val repository: GameRepository = `this$0`.repository
                    `L$0` = null
                    `L$1` = null
                    // The label is set before the call, so a resume after suspension enters branch
                    // 1, which only casts the delivered value.
                    label = 1
                    value = repository.fetchFeaturedPage(this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    value as FeaturedPageData
                } catch (e: Throwable) {
                    qx2(e)
                }
            }
            1 -> try {
                i8.F(value)
                value as FeaturedPageData
            } catch (e: Throwable) {
                qx2(e)
            }
            else -> {
                vr.j("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val gameListViewModel = `this$0`
        // The two outcomes exclude each other. A qx2 result skips this update. A page result makes
        // the exception lookup below null.
        if (featuredResult !is qx2) {
            val data = featuredResult as FeaturedPageData
            gameListViewModel.updateState { state ->
                if (state is GameListState.Loaded) {
                    state.copy(
                        tags = data.tags,
                        recommendedGames = data.games
                    )
                } else {
                    state
                }
            }
        }
        val exception = rx2.a(featuredResult)
        if (exception != null) {
            gameListViewModel.updateState { state ->
                if (state is GameListState.Loaded) {
                    // Only the tags are cleared. The recommended games stay, and any state that is
                    // not Loaded passes through unchanged.
                    state.copy(tags = emptyList())
                } else {
                    state
                }
            }
            // The message may be null, and ShowError is emitted with it as is.
            gameListViewModel.emitEvent(GameListEvent.ShowError(exception.message))
        }
        return Unit
    }

    override fun invoke(o: Any?, o1: Any?): Any? = invoke(o as y30, o1 as b30)
}
