/*
 * Cuts the picture shown in an ImageView into jigsaw pieces. createPieces picks a grid from
 * layoutCode and sizeCode, rebuilds the bitmap at its on-screen scale using getImageBounds, crops
 * any part overflowing the view, and slices it cell by cell. Each piece gets a left and top margin
 * for knobs, is masked to a path whose knobs and sockets match its neighbours, and records its
 * target position and offsets for the touch and drop listeners.
 */
package app.puzzle.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView

class PuzzleBuilder(
    val context: Context,
    val image: ImageView,
    val sizeCode: Int,
    val layoutCode: Int,
    val storage: PuzzleState
) {

    fun createPieces(): ArrayList<PuzzlePieceView> {
        var rows = 7
        var cols = 8

        // layoutCode -1 maps sizeCode in pairs, from 0 and 1 giving 3x3 up to 10 and 11 giving
        // 8x8, with larger values giving 9x8; codes not listed, including 0, give 3x3.
        when (layoutCode) {
            -1 -> when (sizeCode) {
                0, 1 -> { rows = 3; cols = 3 }
                2, 3 -> { rows = 4; cols = 4 }
                4, 5 -> { rows = 5; cols = 5 }
                6, 7 -> { rows = 6; cols = 6 }
                8, 9 -> { rows = 7; cols = 7 }
                10, 11 -> { rows = 8; cols = 8 }
                else -> { rows = 9; cols = 8 }
            }
            1 -> { rows = 4; cols = 4 }
            2 -> { rows = 5; cols = 5 }
            3 -> { rows = 6; cols = 6 }
            4 -> { rows = 7; cols = 7 }
            5 -> { rows = 8; cols = 8 }
            6 -> { rows = 8; cols = 9 }
            else -> { rows = 3; cols = 3 }
        }

        storage.rows = rows
        storage.columns = cols

        val piecesArr = ArrayList<PuzzlePieceView>(rows * cols)
        val draw = image.drawable as BitmapDrawable
        val bitmap = draw.bitmap

        // Example: a 1080x1500 view showing an 800x600 drawable at scale 1.5 gives bounds (-60,
        // 300, 1200, 900); x loses 60 px on each side, and y starts at 0.
        val dataArr = getImageBounds()
        // A letterboxed picture (positive start) is taken whole; only an overflow is cropped.
        dataArr[0] = minOf(dataArr[0], 0)
        dataArr[1] = minOf(dataArr[1], 0)

        val bw = dataArr[2]
        val bh = dataArr[3]

        val left = StrictMath.abs(dataArr[0])
        val top = StrictMath.abs(dataArr[1])

        // Trimming both sides matches the centred start from getImageBounds; the example keeps
        // width 1080 and height 900.
        val width = bw - 2 * left
        val height = bh - 2 * top

        val bitmap2 = Bitmap.createScaledBitmap(bitmap, bw, bh, true)
        val bitmap3 = Bitmap.createBitmap(bitmap2, left, top, width, height)

        // rows divides the width and cols the height, matching the loops below: with width 1080
        // and rows 4, cells are 270 px wide and any remainder is dropped.
        val xCoord = width / rows
        val yCoord = height / cols

        // Knob margins are a third of a cell and are also written to storage as hintsUsed and
        // score.
        var offsetY = yCoord / 3
        storage.hintsUsed = offsetY
        var offsetX = xCoord / 3
        storage.score = offsetX

        var curY = 0

        var pos = 0
        var row = 0
        while (row < cols) {
            var curX = 0

            var col = 0
            while (col < rows) {
                // У первого столбца и первой строки выступов нет
                val pieceOffsetX = if (col > 0) offsetX else 0
                val pieceOffsetY = if (row > 0) offsetY else 0

                val pieceWidth: Int
                val pieceHeight: Int

                pieceWidth = xCoord + pieceOffsetX
                pieceHeight = yCoord + pieceOffsetY

                // Margins reach into the previous cell, so the crop never starts below zero: col 1
                // with 270 px cells and offsetX 90 starts at 180 and is 360 wide.
                val bitmap4 = Bitmap.createBitmap(bitmap3, curX - pieceOffsetX,
                        curY - pieceOffsetY, pieceWidth, pieceHeight
                )

                val piece = PuzzlePieceView(context)
                piece.setImageBitmap(bitmap4)

                // Target position in the parent, margin included; the touch listener snaps the
                // piece's x and y to these values.
                piece.xCoord = image.left + curX - pieceOffsetX
                piece.yCoord = image.top + curY - pieceOffsetY

                piece.pieceWidth = pieceWidth
                piece.pieceHeight = pieceHeight
                piece.offsetX = pieceOffsetX
                piece.offsetY = pieceOffsetY

                // Body origin inside the cropped bitmap, without the margin.
                piece.xCoordSec = curX
                piece.yCoordSec = curY

                // Create a new bitmap and canvas
                val bmp = bitmap4
                val output = Bitmap.createBitmap(pieceWidth, pieceHeight, Bitmap.Config.ARGB_8888)
                // A cubic reaches three quarters of its control offset, so a top knob rises 3/16
                // of yCoord, inside the yCoord/3 margin.
                val tabSize = yCoord / 4
                val canvas = Canvas(output)

                val originX = pieceOffsetX.toFloat()
                val originY = pieceOffsetY.toFloat()

                val path = Path()

                path.moveTo(originX, originY)

                // Every row but the first gets a top knob bulging up into the margin over the
                // middle third of the width, fitting the bottom socket of the piece above.
                if (row != 0) {
                    path.lineTo(originX + (bmp.width - pieceOffsetX) / 3f, originY)
                    path.cubicTo(
                        originX + (bmp.width - pieceOffsetX) / 6f, originY - tabSize,
                        originX + (bmp.width - pieceOffsetX) / 6 * 5f, originY - tabSize,
                        originX + (bmp.width - pieceOffsetX) / 3 * 2f, originY
                    )
                }

                path.lineTo(bmp.width.toFloat(), originY)

                if (col == rows - 1) {
                    path.lineTo(bmp.width.toFloat(), bmp.height.toFloat())
                } else {
                    // Inner right edges get a socket pushed in by tabSize along the same curve
                    // that the next piece's left knob follows outward, so neighbours interlock.
                    path.lineTo(bmp.width.toFloat(), originY + (bmp.height - pieceOffsetY) / 3f)
                    path.cubicTo(
                        bmp.width.toFloat() - tabSize, originY + (bmp.height - pieceOffsetY) / 6f,
                        bmp.width.toFloat() - tabSize, originY + (bmp.height - pieceOffsetY) / 6 * 5f,
                        bmp.width.toFloat(), originY + (bmp.height - pieceOffsetY) / 3 * 2f
                    )
                    path.lineTo(bmp.width.toFloat(), bmp.height.toFloat())
                }

                // Bottom edges outside the last row get a socket matching the top knob of the
                // piece below.
                if (row != cols - 1) {
                    path.lineTo(
                        originX + (bmp.width - pieceOffsetX) / 3 * 2f,
                        bmp.height.toFloat()
                    )
                    path.cubicTo(
                        originX + (bmp.width - pieceOffsetX) / 6 * 5f,
                        bmp.height.toFloat() - tabSize,
                        originX + ((bmp.width - pieceOffsetX) / 6f),
                        bmp.height.toFloat() - tabSize,
                        originX + ((bmp.width - pieceOffsetX) / 3f),
                        bmp.height.toFloat()
                    )
                }

                path.lineTo(originX, bmp.height.toFloat())

                // Left edges after the first column bulge outward into the left margin.
                if (col != 0) {
                    path.lineTo(originX, originY + (bmp.height - pieceOffsetY) / 3 * 2f)
                    path.cubicTo(
                        originX - tabSize, originY + (bmp.height - pieceOffsetY) / 6 * 5f,
                        originX - tabSize, originY + (bmp.height - pieceOffsetY) / 6f,
                        originX, originY + (bmp.height - pieceOffsetY) / 3f
                    )
                }

                path.close()

                val fill = Paint()
                fill.color = 0xFF000000.toInt()
                fill.style = Paint.Style.FILL
                // The opaque fill marks the shape; SRC_IN then draws the photo only where the fill
                // exists, leaving the margin outside the knobs transparent.
                canvas.drawPath(path, fill)

                fill.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                canvas.drawBitmap(bmp, 0f, 0f, fill)

                // === ОБВОДКА: полупрозрачный белый контур ===
                val stroke = Paint()
                stroke.color = 0x80FFFFFF.toInt()
                stroke.style = Paint.Style.STROKE
                stroke.strokeWidth = 8f      // толщина
                canvas.drawPath(path, stroke)

                // === ТЕНЬ ===
                val line = Paint()
                line.color = 0x80000000.toInt()                      // полупрозрачный чёрный
                line.style = Paint.Style.STROKE
                line.strokeWidth = 3f
                canvas.drawPath(path, line)

                piece.setImageBitmap(output)

                // pos numbers the pieces row by row from the top-left, starting at 0.
                piece.pos = pos
                pos++

                piecesArr.add(piece)

                curX += xCoord

                col++
            }
            curY += yCoord

            row++
        }

        return piecesArr
    }

    /**
     * Returns the left, top, width and height of the displayed bitmap: intrinsic size times the
     * matrix scale, centred in the view; all zeros when there is no drawable.
     */
    private fun getImageBounds(): IntArray {
        val imageBounds = IntArray(4)

        if (image.drawable != null) {
            val matrixValues = FloatArray(9)
            image.imageMatrix.getValues(matrixValues)
            val scaleX = matrixValues[Matrix.MSCALE_X]
            val scaleY = matrixValues[Matrix.MSCALE_Y]
            val imageWidth = image.drawable.intrinsicWidth
            val imageHeight = image.drawable.intrinsicHeight
            val bitmapWidth = Math.round(imageWidth * scaleX)
            val bitmapHeight = Math.round(imageHeight * scaleY)

            imageBounds[2] = bitmapWidth
            imageBounds[3] = bitmapHeight
            val startX = (image.width - bitmapWidth) / 2
            val startY = (image.height - bitmapHeight) / 2
            imageBounds[0] = startX
            imageBounds[1] = startY
        }

        return imageBounds
    }
}
