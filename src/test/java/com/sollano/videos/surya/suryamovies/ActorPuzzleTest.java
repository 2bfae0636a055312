/*
 * Robolectric tests for the puzzle screen, reached as a user would: through the menu, the puzzle
 * grid and the first image. openPuzzle idles the main looper so the posted cutting runs and the
 * pieces exist, then keeps them in creation order. drop fakes a drag with down, move and up
 * events. The tests check that the targets tile the board, that a piece snaps and locks only near
 * its target, and that locking the last piece solves the puzzle.
 */
package com.sollano.videos.surya.suryamovies;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ActorPuzzleTest {
    private ActorPuzzle puzzle;
    private final List<PuzzlePiece> pieces = new ArrayList<>();

    @Before
    public void openPuzzle() {
        // The puzzle button sets the "Puzzle" name, so the tap below yields an ActorPuzzle intent.
        WallpaperGridMenu grid = WallpaperGridMenuTest.openGrid(R.id.puzzle);
        puzzle = Robolectric.buildActivity(ActorPuzzle.class, WallpaperGridMenuTest.tap(grid, 0)).setup().get();
        // Without idling, the runnable posted in onCreate has not run and the board has no
        // children.
        shadowOf(getMainLooper()).idle();
        // Captured now, so the list keeps creation order even after locking reorders the board's
        // children.
        for (int i = 0; i < puzzle.board.getChildCount(); i++) {
            pieces.add((PuzzlePiece) puzzle.board.getChildAt(i));
        }
    }

    private static RelativeLayout.LayoutParams place(PuzzlePiece piece) {
        return (RelativeLayout.LayoutParams) piece.getLayoutParams();
    }

    private static void touch(PuzzlePiece piece, int action, int x, int y) {
        piece.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /** Drags the piece so that its margins move by (dx, dy) from its target, and lets it go. */
    private static void drop(PuzzlePiece piece, int dx, int dy) {
        // The move's coordinates differ from the down's by exactly the gap between the piece's
        // current margins and its target plus (dx, dy).
        touch(piece, MotionEvent.ACTION_DOWN, place(piece).leftMargin, place(piece).topMargin);
        touch(piece, MotionEvent.ACTION_MOVE, piece.targetX + dx, piece.targetY + dy);
        touch(piece, MotionEvent.ACTION_UP, piece.targetX + dx, piece.targetY + dy);
    }

    @Test
    public void targetsTileThePicture() {
        assertEquals(ActorPuzzle.ROWS * ActorPuzzle.COLUMNS, pieces.size());
        Set<String> cells = new HashSet<>();
        for (PuzzlePiece piece : pieces) {
            assertTrue(piece.movable);
            // Every target is a multiple of the piece size, so the pieces sit on a grid; the
            // distinct-cell count below then shows that the 12 pieces take 12 different cells.
            assertEquals(0, piece.targetX % piece.getWidth());
            assertEquals(0, piece.targetY % piece.getHeight());
            assertTrue(piece.targetX + piece.getWidth() <= puzzle.board.getWidth());
            assertTrue(piece.targetY + piece.getHeight() <= puzzle.board.getHeight());
            cells.add(piece.targetX + "," + piece.targetY);
        }
        assertEquals(pieces.size(), cells.size());
    }

    @Test
    public void aPieceSnapsAndLocksOnlyWithinTolerance() {
        // In creation order, index 5 is row 1, column 2, and index 6 is row 2, column 0.
        PuzzlePiece near = pieces.get(5);
        PuzzlePiece far = pieces.get(6);
        // The tolerance is a tenth of the diagonal, so a tenth of the width and height is within it.
        drop(near, near.getWidth() / 10, -near.getHeight() / 10);
        assertFalse(near.movable);
        assertEquals(near.targetX, place(near).leftMargin);
        assertEquals(near.targetY, place(near).topMargin);
        // The locked piece is expected as the board's first child, which RelativeLayout draws
        // beneath the others.
        assertSame(near, puzzle.board.getChildAt(0));

        // A fifth of each side is twice the tolerance: for a 333 by 250 piece, the offset (66, 50)
        // is about 83 px, against about 42 px.
        drop(far, far.getWidth() / 5, far.getHeight() / 5);
        assertTrue(far.movable);
        // A piece dropped outside the tolerance stays exactly where it was let go.
        assertEquals(far.targetX + far.getWidth() / 5, place(far).leftMargin);

        // A locked piece ignores touches.
        drop(near, 40, 40);
        assertEquals(near.targetX, place(near).leftMargin);
        assertEquals(near.targetY, place(near).topMargin);
    }

    @Test
    public void lockingTheLastPieceSolvesThePuzzle() {
        // Locks pieces 1 to 11 first and checks the activity is still open, so finishing is tied
        // to the last lock and not to any single lock.
        for (PuzzlePiece piece : pieces.subList(1, pieces.size())) {
            drop(piece, 0, 0);
        }
        assertFalse(puzzle.isFinishing());
        drop(pieces.get(0), 0, 0);
        assertEquals("Puzzle solved!", ShadowToast.getTextOfLatestToast());
        assertTrue(puzzle.isFinishing());
    }
}
