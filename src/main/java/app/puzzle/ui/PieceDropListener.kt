/*
 * Handles drops on the puzzle board. On ACTION_DROP it takes the dragged piece from the event's
 * local state, centres it under the drop point, clamps it to the board, moves it into the board
 * layout and posts a PieceSnapRunnable. ACTION_DRAG_ENDED shows the dragged view again, since
 * PieceDragStarter hid it when the drag began.
 */
package app.puzzle.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R

/**
 * onDrag itself reads layout, context, complexity and the board size, and passes this listener to
 * PieceSnapRunnable; the other values are only kept as fields.
 */
class PieceDropListener(
    val layout: RelativeLayout,
    @JvmField
    val context: Context,
    @JvmField
    val pieces: ArrayList<PuzzlePieceView>,
    @JvmField
    val activity: Activity,
    @JvmField
    val settings: SharedPreferences,
    @JvmField
    val pieceCount: Int,
    @JvmField
    val boardHeight: Int,
    @JvmField
    val boardWidth: Int,
    @JvmField
    val image: ImageView,
    @JvmField
    val storage: PuzzleState,
    @JvmField
    val name: String,
    @JvmField
    val complexity: Int
) : View.OnDragListener {

    /**
     * Snap tolerance in pixels, recomputed from complexity on each event; complexity outside 0 to
     * 6 keeps the previous value, which starts at 30.
     */
    @JvmField
    var pieceSize = 30
    @JvmField
    var imageTag = ""

    override fun onDrag(v: View, event: DragEvent): Boolean {
        // Ad and app settings are read but not used here
        val showAd = context.resources.getBoolean(R.bool.showAd)
        val titleText = context.resources.getString(R.string.title_text)
        val subtitle = context.resources.getString(R.string.subtitle)
        val apps = context.resources.getString(R.string.apps)
        val disableAd = context.resources.getString(R.string.disableAd)
        val more = context.resources.getString(R.string.more)
        val disableAdText = context.resources.getString(R.string.disableAd)
        val policy = context.resources.getString(R.string.policy)
        val yandexId = context.resources.getString(R.string.yandexID)
        val publisherId = context.resources.getString(R.string.publisherId)
        val aboutUsInterstitialAd = context.resources.getString(R.string.aboutUsInterstitialAd)
        val chooseInterstitialAd = context.resources.getString(R.string.chooseInterstitialAd)
        val chooseRewardedAd = context.resources.getString(R.string.chooseRewardedAd)
        val chooseBanner = context.resources.getString(R.string.chooseBanner)
        imageTag = "img"
        pieceSize = when (complexity) {
            0 -> 45
            1 -> 50
            2 -> 80
            3 -> 115
            4 -> 150
            5 -> 180
            6 -> 250
            else -> pieceSize
        }

        val action = event.action

        when (action) {
            DragEvent.ACTION_DROP -> {
                // Получаем перетаскиваемый элемент и его текущую позицию на экране
                val view = event.localState as View
                val droptarget = view as PuzzlePieceView
                droptarget.inScroll = false
                // The drop point is taken as the piece's centre: a 200 px wide piece dropped at x
                // 950 gets a left edge of 850.
                var y = event.y.toInt() - droptarget.getHeight() / 2
                var x = event.x.toInt() - droptarget.getWidth() / 2

                // Коррекция позиции, чтобы не выходила за границы макета
                if (x >= boardWidth - droptarget.getWidth()) {
                    x = boardWidth - droptarget.getWidth()
                }
                if (y >= boardHeight - droptarget.pieceHeight) {
                    y = boardHeight - droptarget.pieceHeight
                }

                // Убедимся, что координаты не меньше половины смещения выступа
                if (x <= 0 - droptarget.offsetX / 2) {
                    x = 0 - droptarget.offsetX / 2
                }
                if (y <= 0 - droptarget.offsetY / 2) {
                    y = 0 - droptarget.offsetY / 2
                }

                // Удаляем элемент из текущего родительского ViewGroup
                val previousParent = droptarget.getParent() as ViewGroup
                previousParent.removeView(view)
                layout.addView(view)

                // Задаём элементу в основном макете новые координаты
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Fresh RelativeLayout params replace those from the old parent, and the margins
                // carry the position.
                params.setMargins(x, y, 0, 0)
                droptarget.setLayoutParams(params)

                // Posting runs the snap step after this callback returns rather than inside it.
                Handler().postDelayed(PieceSnapRunnable(this, view), 1)

                // Устанавливаем видимость элемента
                droptarget.setVisibility(View.VISIBLE)
            }

            DragEvent.ACTION_DRAG_ENDED -> {
                // Когда перетаскивание заканчивается, делаем представление видимым
                val draggedView = event.localState as View
                draggedView.visibility = View.VISIBLE
            }
        }

        return true
    }
}
