package com.sollano.videos.surya.suryamovies;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One piece of the puzzle picture, dragged by PieceTouchListener until it locks in its place.
 */
public class PuzzlePiece extends AppCompatImageView {
    /** The left and top margins at which the piece sits in its place on the board. */
    public int targetX;
    public int targetY;
    /**
     * Cleared when the piece locks; once no piece on the board has it set, the puzzle is solved.
     */
    public boolean movable = true;

    public PuzzlePiece(Context context) {
        super(context);
    }
}
