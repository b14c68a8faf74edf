/*
 * Handles a dialog button press in one of two modes, chosen by which constructor built the
 * handler. With a community id, the press shows a loading dialog and fetches an article. With a
 * game list, the index `which` selects an entry, and that entry's package name goes to a
 * TaskRunnable run through ViewUtils2.checkLogin.
 */
package unnamed

import android.content.DialogInterface
import com.zalsavex.app.data.entity.GameItemEntity

/**
 * 对话框按钮点击事件处理
 */
class DialogClickHandler : DialogInterface.OnClickListener {

  // 0：获取文章，1：选择游戏
  private val mode: Int
  private val payload: Any?
  private val viewModel: GameFragment

  /**
   * 游戏选择专用
   */
  constructor(dataList: List<GameItemEntity>, viewModel: GameFragment) {
    this.mode = 1
    this.payload = dataList
    this.viewModel = viewModel
  }

  /**
   * 社区文章内容获取专用
   */
  constructor(viewModel: GameFragment, communityId: Int?) {
    this.mode = 0
    this.viewModel = viewModel
    this.payload = communityId
  }

  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (mode) {
      0 -> {
        viewModel.showLoadingDialog()
        // A null community id is sent as 0.
        viewModel.viewModel.fetchArticle((payload as Int?) ?: 0)
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        val list = payload as List<GameItemEntity>
        // 待登录游戏执行登录
        val entity = list.getOrNull(which) ?: return
        val fPackage = entity.package_name
        if (fPackage.isBlank()) {
          return
        }
        ViewUtils2.checkLogin {
          TaskRunnable(
              viewModel, fPackage, entity, 0,
          ).invoke()
        }
      }
    }
  }
}
