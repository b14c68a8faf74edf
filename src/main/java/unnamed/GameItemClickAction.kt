package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Build
import com.zalsavex.app.data.entity.GameItemEntity
import com.zalsavex.app.ui.node.NodeActivity

/**
 * Opens the node screen of the game at position in a country page's list (run after the login
 * check); a blank package name or a position without a game opens nothing.
 */
class GameItemClickAction(private val fragment: GamePageFragment, private val position: Int) : () -> Unit {
    override fun invoke() {
        val game = fragment.adapterDelegate.getItem(position) as? GameItemEntity ?: return
        val packageName = game.package_name.ifBlank { return }
        val context = fragment.requireContext()
        val intent = Intent(context, NodeActivity::class.java).apply {
            putExtra("extra_package_name", packageName)
            putExtra("extra_game_ref", game.gameRef)
            putExtra("extra_game_platform", game.gamePlatform)
            putExtra("extra_locality_name", game.localityName)
            game.country.takeUnless { it.isBlank() }?.let { putExtra("extra_country", it) }
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        if (context is Activity &&
            !(null as Int?).shouldSkipActivityTransition() &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        ) {
            context.applyOpenActivityTransition()
        }
    }
}
