/*
 * Drags a puzzle piece around its RelativeLayout by rewriting its left and top margins, and locks
 * it in place when it is dropped close enough to its target. A down event records the offset
 * between the finger and the margins, and move events reapply that offset as the finger travels.
 * An up event within the tolerance snaps the piece onto its target, marks it immovable, draws it
 * beneath the loose pieces and reports the snap to the ActorPuzzle activity.
 */
package com.sollano.videos.surya.suryamovies;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class PieceTouchListener implements View.OnTouchListener{

    // For our puzzle logic, we'll need to access our ActorPuzzle Activity's
    // class, so we'll create a member-scope reference that can point to it.
    private ActorPuzzle puzzle;

    public PieceTouchListener(ActorPuzzle activity) {
        // In our constructor, we'll set the reference to the puzzle activity.
        puzzle = activity;
    }

    /**
     * Finger offset from the piece's margins at touch-down, in raw screen pixels; move events
     * subtract it so the piece keeps the point where it was grabbed instead of jumping under the
     * finger.
     */
    private float downX;
    private float downY;

    /**
     * Re-adding at child index 0 draws a locked piece beneath every loose piece, so later touches
     * land on the pieces still to be placed.
     */
    private void moveToBack(View view){
        ViewGroup vg = (ViewGroup) view.getParent();
        if(vg!=null){
            vg.removeView(view);
            vg.addView(view, 0);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        final float x = event.getRawX();
        final float y = event.getRawY();

        // Snap tolerance is a tenth of the piece's diagonal: a 300 by 400 piece has a 500 pixel
        // diagonal, so each margin must end within 50 pixels of its target.
        double distance = (Math.sqrt(Math.pow(view.getWidth(),2) + Math.pow(view.getHeight(),2))) / 10;

        PuzzlePiece piece = (PuzzlePiece) view;
        // Locked pieces still consume the event, so nothing else reacts to touches on them.
        if (!piece.movable){
            return true;
        }

        RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        switch(event.getAction() & MotionEvent.ACTION_MASK){
            case MotionEvent.ACTION_DOWN:
                downX = x - lparams.leftMargin;
                downY = y - lparams.topMargin;
                piece.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                lparams.leftMargin = (int) (x - downX);
                lparams.topMargin = (int) (y - downY);
                view.setLayoutParams(lparams);
                break;

            case MotionEvent.ACTION_UP:
                int xDiff = Math.abs(piece.targetX - lparams.leftMargin);
                int yDiff = Math.abs(piece.targetY - lparams.topMargin);

                if(xDiff <= distance && yDiff <= distance){
                    lparams.leftMargin = piece.targetX;
                    lparams.topMargin = piece.targetY;
                    piece.setLayoutParams(lparams);
                    piece.movable = false;

                    moveToBack(piece);

                    puzzle.onPieceSnapped();
                }
                break;
        }

        return true;
    }
}
