/*
 * Holds the pattern grid's cells. Cell keeps one shared instance for each row and column, built
 * once in a static block, so cells from of can be compared with ==.
 */
package com.jalnovia.hun.lib.view.lock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码: a 3 x 3 grid of cells.
 */
public class LockPatternView extends View {

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class Cell {
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        /**
         * Being private, this leaves the nine static instances as the only cells.
         */
        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            // Row and column must be 0 to 2, or this throws ArrayIndexOutOfBoundsException; e.g.
            // of(1, 2) is the middle row's last cell.
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }
    }
}
