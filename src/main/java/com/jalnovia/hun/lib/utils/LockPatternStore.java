/*
 * Converts an unlock pattern, a list of cells, to a string of one byte per cell and back, using
 * row * 3 + column. So row 1, column 2 becomes byte 5, which decodes to 5 / 3 = 1 and 5 % 3 = 2.
 * The constructor opens the private "lock_pattern" preferences; the static codec methods do not
 * use them.
 */
package com.jalnovia.hun.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnovia.hun.lib.view.lock.LockPatternView.Cell;

import java.util.ArrayList;
import java.util.List;

public class LockPatternStore {
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	public LockPatternStore(Context context) {
		preferences = context.getSharedPreferences("lock_pattern", Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public static String encodePattern(List<Cell> pattern) {
		// A null pattern encodes to an empty string, which decodePattern turns into an empty list.
		// decodePattern itself needs non-null ids.
		if (pattern == null) {
			return "";
		}
		final int patternSize = pattern.size();

		byte[] res = new byte[patternSize];
		for (int i = 0; i < patternSize; i++) {
			Cell cell = pattern.get(i);
			res[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
		}
		return new String(res);
	}

	public static List<Cell> decodePattern(String ids) {
		List<Cell> res = new ArrayList<Cell>();

		for (byte b : ids.getBytes()) {
			res.add(Cell.of(b / 3, b % 3));
		}
		return res;
	}
}
