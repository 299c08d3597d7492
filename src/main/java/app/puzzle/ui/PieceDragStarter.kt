/*
 * Starts a system drag of a puzzle piece: the view's tag travels as plain-text clip data, the
 * piece argument as local state, and the source view is hidden and made unclickable.
 */
package app.puzzle.ui

import android.content.ClipData
import android.content.ClipDescription
import android.view.View

class PieceDragStarter(val view: View, val piece: PuzzlePieceView) : Runnable {
    override fun run() {
        val owner = view as PuzzlePieceView
        val item = ClipData.Item(owner.tag as CharSequence)
        val mimeType: Array<String> = arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)
        val data = ClipData(owner.tag.toString(), mimeType, item)
        val dragshadow = View.DragShadowBuilder(view)
        view.startDrag(data, dragshadow, piece, 0)
        owner.isClickable = false
        owner.visibility = View.INVISIBLE
    }
}
