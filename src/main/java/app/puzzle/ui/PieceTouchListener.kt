/*
 * Moves puzzle pieces with the finger. ACTION_DOWN records the grab point and lifts the piece,
 * ACTION_MOVE follows the finger within the board, and ACTION_UP snaps the piece to its target
 * when it is close enough and locks it. Locked pieces only play a tap sound. When no piece can
 * move any more, the shared PuzzleState is marked solved, the win sound plays and progress flags
 * are written to SharedPreferences.
 */
package app.puzzle.ui

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R

class PieceTouchListener internal constructor(
    @JvmField
    val context: Context,
    val pieces: ArrayList<PuzzlePieceView>,
    @JvmField
    val activity: Activity,
    @JvmField
    val settings: SharedPreferences,
    val pieceCount: Int,
    val boardHeight: Int,
    val boardWidth: Int,
    val image: ImageView,
    val storage: PuzzleState,
    val name: String,
    val complexity: Int
) : View.OnTouchListener {
    /**
     * Distance from the raw finger position to the piece's margins, saved at ACTION_DOWN and
     * reused by every ACTION_MOVE so the piece keeps its grab point.
     */
    var touchOffsetX = 0f
    var touchOffsetY = 0f
    /**
     * Snap tolerance in pixels taken from complexity; values outside 0 to 6 keep the previous one.
     */
    var pieceSize = 30
    @JvmField
    var imageTag = ""

    override fun onTouch(view: View, event: MotionEvent): Boolean {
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

        val touchedPiece = view as PuzzlePieceView
        // Raw screen coordinates stay steady while the piece moves, unlike event.x, which is
        // relative to the moving view.
        val touchX = event.rawX
        val touchY = event.rawY
        // Position before this event changes anything; ACTION_UP tests it against the target.
        val viewX = view.getX()
        val viewY = view.getY()
        val params = view.getLayoutParams() as RelativeLayout.LayoutParams

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // A locked piece plays block_tap and does nothing else; MOVE and UP also check
                // canMove.
                if (!touchedPiece.canMove) {
                    // Each sound gets its own MediaPlayer, which its completion listener releases.
                    val sound1 = MediaPlayer.create(context, R.raw.block_tap)
                    sound1.isLooping = false
                    sound1.setOnCompletionListener { obj: MediaPlayer -> obj.release() }
                    sound1.start()
                    return true
                }
                val sound2 = MediaPlayer.create(context, R.raw.simple_tap)
                sound2.isLooping = false
                sound2.setOnCompletionListener { obj: MediaPlayer -> obj.release() }
                sound2.start()
                // Example: a finger at raw x 500 on a piece with leftMargin 420 gives an offset of
                // 80, so a later move to 600 sets leftMargin to 520.
                touchOffsetX = touchX - params.leftMargin
                touchOffsetY = touchY - params.topMargin
                view.animate().scaleX(1.08f).scaleY(1.08f).setDuration(160)
                touchedPiece.bringToFront()
            }

            // run is inline, so the return inside it exits onTouch.
            MotionEvent.ACTION_MOVE -> run {
                if (!touchedPiece.canMove) {
                    return true
                }
                var newX = (touchX - touchOffsetX).toInt()
                var newY = (touchY - touchOffsetY).toInt()
                params.leftMargin = newX
                params.topMargin = newY

                // Same limits as the drop listener: the right and bottom edges stay on the board,
                // while left and top may pass zero by half the tab margin.
                if (newX >= (boardWidth - touchedPiece.getWidth())) {
                    params.leftMargin = boardWidth - touchedPiece.getWidth()
                }
                if (params.topMargin >= (boardHeight - touchedPiece.pieceHeight)) {
                    params.topMargin = (boardHeight - touchedPiece.pieceHeight)
                }

                if (params.leftMargin <= (0 - touchedPiece.offsetX / 2)) {
                    params.leftMargin = 0 - touchedPiece.offsetX / 2
                }
                if (params.topMargin <= (0 - touchedPiece.offsetY / 2)) {
                    params.topMargin = 0 - touchedPiece.offsetY / 2
                }
                view.setLayoutParams(params)
            }

            MotionEvent.ACTION_UP -> {
                view.animate().scaleY(1f).scaleX(1f).setDuration(160)
                // With complexity 2 the tolerance is 80, so a piece whose target xCoord is 300
                // snaps when its x is from 220 to 380, with the same test on y.
                if (viewX >= (touchedPiece.xCoord - pieceSize) &&
                    viewX <= (touchedPiece.xCoord + pieceSize) &&
                    viewY >= (touchedPiece.yCoord - pieceSize) &&
                    viewY <= (touchedPiece.yCoord + pieceSize) &&
                    touchedPiece.canMove
                ) {
                    val sound4 = MediaPlayer.create(context, R.raw.successful_tap)
                    sound4.isLooping = false
                    sound4.setOnCompletionListener { obj: MediaPlayer -> obj.release() }
                    sound4.start()
                    // Snap into place
                    params.leftMargin = touchedPiece.xCoord
                    params.topMargin = touchedPiece.yCoord
                    touchedPiece.setLayoutParams(params)
                    // Locked pieces count as placed below and ignore further dragging.
                    touchedPiece.canMove = false

                    var allPlaced = true
                    for (piece in pieces) {
                        if (piece.canMove) {
                            allPlaced = false
                            break
                        }
                    }

                    if (allPlaced) {
                        storage.solved = true
                        val sound7 = MediaPlayer.create(context, R.raw.win)
                        sound7.isLooping = false
                        sound7.setOnCompletionListener(WinCompletionListener(this))
                        sound7.start()


                        val editor: SharedPreferences.Editor = settings.edit()
                        // Flags are keyed by pieceCount and name; apply updates the in-memory
                        // preferences at once, so the reads below already see them.
                        editor.putBoolean("win" + pieceCount, true)
                        editor.putBoolean(pieceCount.toString(), true)
                        editor.putBoolean(name + "first", true)
                        editor.putInt(name + "newcomplexity", -1)
                        editor.apply()


                        storage.solved = true

                        // Counts win flags for indices 0 to pieceCount-1: with pieceCount 3 it
                        // reads win0, win1 and win2, and only if all three are true is key "4"
                        // set.
                        var complete = 0

                        for (i in 0..<pieceCount) {
                            if (settings.getBoolean("win" + i, false)) {
                                complete++
                            }
                        }

                        if (complete == pieceCount) {
                            editor.putBoolean((pieceCount + 1).toString(), true)
                            editor.apply()
                        }
                    }

                    // A half-transparent reference image is hidden after any snap; other alpha
                    // values stay as they are.
                    if (image.getAlpha() == 0.5f) {
                        image.setAlpha(0f)
                    }
                    // Unplaced pieces outside the scroll area are raised again so the piece just
                    // placed, brought to front at ACTION_DOWN, does not cover them.
                    for (piece in pieces) {
                        if (piece.canMove && !piece.inScroll) {
                            piece.bringToFront()
                        }
                    }
                }
            }
        }
        return true
    }
}
