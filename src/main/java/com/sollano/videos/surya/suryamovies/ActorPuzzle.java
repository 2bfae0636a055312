/*
 * Loads one wallpaper from the assets, scales it to fill the board, cuts it into a ROWS-by-COLUMNS
 * grid of PuzzlePiece views and drops each piece at a random spot on the board. The cutting waits
 * for board.post because it needs the board's measured size. Each piece keeps its home margins in
 * targetX and targetY and gets a PieceTouchListener, which calls back onPieceSnapped. The activity
 * shows a toast and finishes once no child of the board is movable.
 */
package com.sollano.videos.surya.suryamovies;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Cuts the wallpaper at the "position" extra into pieces, scatters them over the board and
 * finishes once every piece is locked in its place.
 */
public class ActorPuzzle extends AppCompatActivity {
    static final int ROWS = 4;
    static final int COLUMNS = 3;
    /**
     * Holds only PuzzlePiece children, because onPieceSnapped casts every child to PuzzlePiece.
     */
    RelativeLayout board;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actor_puzzle);
        board = findViewById(R.id.board);
        // Runs after the first layout, when the board has its size.
        board.post(new Runnable() {
            @Override
            public void run() {
                cutPieces(loadPicture());
            }
        });
    }

    /**
     * Builds a fresh WallpaperAdapter so the position extra maps to the same name-sorted asset
     * path that the grid showed; a missing extra picks index 0. An unreadable asset is rethrown
     * unchecked.
     */
    private Bitmap loadPicture() {
        WallpaperAdapter wallpapers = new WallpaperAdapter(this);
        wallpapers.load();
        String path = (String) wallpapers.getItem(getIntent().getIntExtra("position", 0));
        try (InputStream in = getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void cutPieces(Bitmap picture) {
        // Integer division drops the remainder: a 1000 by 1000 board gives 333 by 250 pieces, and
        // the picture is scaled to 999 by 1000.
        int pieceWidth = board.getWidth() / COLUMNS;
        int pieceHeight = board.getHeight() / ROWS;
        // Scaling to exact multiples of the piece size lets createBitmap below cut every cell
        // without running past the bitmap's edge.
        Bitmap scaled = Bitmap.createScaledBitmap(picture, pieceWidth * COLUMNS, pieceHeight * ROWS, true);
        Random random = new Random();
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                PuzzlePiece piece = new PuzzlePiece(this);
                // The target margins double as the crop origin in the scaled picture, so a piece
                // sitting at its target shows its part of the image in place.
                piece.targetX = column * pieceWidth;
                piece.targetY = row * pieceHeight;
                piece.setImageBitmap(Bitmap.createBitmap(scaled, piece.targetX, piece.targetY, pieceWidth, pieceHeight));
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pieceWidth, pieceHeight);
                // The bound of width minus piece width plus one allows margins from 0 to
                // board.getWidth() - pieceWidth inclusive, so every piece starts fully on the
                // board.
                params.leftMargin = random.nextInt(board.getWidth() - pieceWidth + 1);
                params.topMargin = random.nextInt(board.getHeight() - pieceHeight + 1);
                piece.setOnTouchListener(new PieceTouchListener(this));
                board.addView(piece, params);
            }
        }
    }

    /** Called by PieceTouchListener each time a piece locks. */
    public void onPieceSnapped() {
        // Returns at the first piece that is still movable, so the toast and finish happen only on
        // the call that locks the last piece.
        for (int i = 0; i < board.getChildCount(); i++) {
            if (((PuzzlePiece) board.getChildAt(i)).movable) {
                return;
            }
        }
        Toast.makeText(this, "Puzzle solved!", Toast.LENGTH_SHORT).show();
        finish();
    }
}
