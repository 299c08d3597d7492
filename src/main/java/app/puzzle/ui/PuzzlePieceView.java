/*
 * An image view that also carries one puzzle piece's state as public fields with plain getters and
 * setters. A new piece starts with canMove and inScroll both true. PieceLayoutTask reads these
 * fields to decide which container holds the piece and where it goes.
 */
package app.puzzle.ui;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import kotlin.jvm.internal.Intrinsics;

public final class PuzzlePieceView extends AppCompatImageView {
    /**
     * True sends the piece to scrollLinear when PieceLayoutTask rebuilds the set, unless canMove
     * is false.
     */
    public boolean inScroll;
    /**
     * False marks a fixed piece. It takes precedence over inScroll and is placed at xCoord and
     * yCoord on rebuild.
     */
    public boolean canMove;
    public int pos;
    public int xCoord;
    public int yCoord;
    public int pieceWidth;
    public int pieceHeight;
    public int offsetX;
    public int offsetY;
    /**
     * Position relative to the main image; PieceLayoutTask sets xCoord to image left + xCoordSec -
     * offsetX.
     */
    public int xCoordSec;
    public int yCoordSec;

    public final boolean getCanMove() {
        return this.canMove;
    }

    public final void setCanMove(boolean z) {
        this.canMove = z;
    }

    public final boolean getInScroll() {
        return this.inScroll;
    }

    public final void setInScroll(boolean z) {
        this.inScroll = z;
    }

    public final int getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetX(int i) {
        this.offsetX = i;
    }

    public final int getOffsetY() {
        return this.offsetY;
    }

    public final void setOffsetY(int i) {
        this.offsetY = i;
    }

    public final int getPieceHeight() {
        return this.pieceHeight;
    }

    public final void setPieceHeight(int i) {
        this.pieceHeight = i;
    }

    public final int getPieceWidth() {
        return this.pieceWidth;
    }

    public final int getPos() {
        return this.pos;
    }

    public final void setPos(int i) {
        this.pos = i;
    }

    public final int getXCoord() {
        return this.xCoord;
    }

    public final void setXCoord(int i) {
        this.xCoord = i;
    }

    public final void setPieceWidth(int i) {
        this.pieceWidth = i;
    }

    public final int getXCoordSec() {
        return this.xCoordSec;
    }

    public final void setXCoordSec(int i) {
        this.xCoordSec = i;
    }

    public final int getYCoord() {
        return this.yCoord;
    }

    public final void setYCoord(int i) {
        this.yCoord = i;
    }

    public final int getYCoordSec() {
        return this.yCoordSec;
    }

    public final void setYCoordSec(int i) {
        this.yCoordSec = i;
    }

    public PuzzlePieceView(Context context) {
        // No attribute set is passed, so no XML attributes apply.
        super(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
        this.canMove = true;
        this.inScroll = true;
    }
}
